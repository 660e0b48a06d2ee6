/*
 * Wraps this preview layout's root in ViewDataBinding, passing the DataBindingComponent along and
 * declaring zero local observable fields.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_preview_layout: its root only. */
public class ActivityPreviewLayoutBindingImpl extends ViewDataBinding {
    public ActivityPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
