/*
 * Binds a layout whose root view is itself the FAQ list, so the list is the root and no observable
 * fields are tracked.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of star_act_faq_list: the FAQ list is its root. */
public class StarActFaqListBindingImpl extends ViewDataBinding {
    public final ListView faqList;

    public StarActFaqListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast requires the layout root to be a ListView; any other root type throws
        // ClassCastException here.
        faqList = (ListView) root;
    }
}
