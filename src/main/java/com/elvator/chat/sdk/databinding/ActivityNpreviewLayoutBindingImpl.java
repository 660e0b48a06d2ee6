/*
 * Wraps an inflated layout's root view in ViewDataBinding with zero local observable fields, so it
 * tracks no data and holds no child views.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_npreview_layout: its root only. */
public class ActivityNpreviewLayoutBindingImpl extends ViewDataBinding {
    public ActivityNpreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
