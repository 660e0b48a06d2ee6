/*
 * Wraps the inflated root view for data binding; the 0 given to the base class means it tracks no
 * observable fields at all.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of star_view_select_text_operate: its root only. */
public class StarViewSelectTextOperateBindingImpl extends ViewDataBinding {
    public StarViewSelectTextOperateBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
