/*
 * Shows an FAQ's title in a row whose root is the text view: setBean stores the bean, and
 * executeBindings copies its title into the view.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvator.chat.sdk.bean.FaqBean;

/** Binding of star_item_faq: variable bean, its title shown by the root. */
public class StarItemFaqBindingImpl extends ViewDataBinding {
    public final TextView title;
    private FaqBean mBean;

    public StarItemFaqBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        title = (TextView) root;
    }

    public void setBean(FaqBean bean) {
        // Only stores the bean; the text changes when executeBindings next runs.
        mBean = bean;
    }

    @Override
    protected void executeBindings() {
        // A null bean clears the text.
        title.setText(mBean == null ? null : mBean.getTitle());
    }
}
