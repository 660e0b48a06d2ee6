/*
 * Wraps the inflated root for data binding; the 0 given to the base class means it tracks no
 * observable fields.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of star_act_faq_details: its root only. */
public class StarActFaqDetailsBindingImpl extends ViewDataBinding {
    public StarActFaqDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
