/*
 * Wraps the image preview fragment's root view in ViewDataBinding with no local observable fields
 * and no references to child views.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_preview_image: its root only. */
public class FragmentPreviewImageBindingImpl extends ViewDataBinding {
    public FragmentPreviewImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
