/*
 * Wraps the inflated root view for data binding; the 0 given to the base class means it tracks no
 * observable fields.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of star_layout_msg_service_left: its root only. */
public class StarLayoutMsgServiceLeftBindingImpl extends ViewDataBinding {
    public StarLayoutMsgServiceLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
