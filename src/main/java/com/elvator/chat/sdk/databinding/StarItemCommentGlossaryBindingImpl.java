/*
 * Wraps the inflated root view for data binding; the 0 given to the base class means it tracks no
 * observable fields.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of star_item_comment_glossary: its root only. */
public class StarItemCommentGlossaryBindingImpl extends ViewDataBinding {
    public StarItemCommentGlossaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
