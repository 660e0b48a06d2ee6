/*
 * Wraps the chat screen's root view in ViewDataBinding with zero local observable fields; it keeps
 * no child view references.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of star_act_chat: its root only. */
public class StarActChatBindingImpl extends ViewDataBinding {
    public StarActChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
