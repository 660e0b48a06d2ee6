/*
 * Wraps the inflated root view for data binding; the 0 given to the base class means it tracks no
 * observable fields at all.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of star_layout_msg_service_right: its root only. */
public class StarLayoutMsgServiceRightBindingImpl extends ViewDataBinding {
    public StarLayoutMsgServiceRightBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
