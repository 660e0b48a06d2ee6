/*
 * Holds the web screen's views for data binding. The constructor looks up the top bar, back
 * button, web view and progress bar once, so callers can reuse these fields instead of searching
 * the view tree again.
 */
package com.elvator.chat.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvator.chat.sdk.R;
import com.elvator.chat.sdk.common.view.MyWebView;

/** Binding of star_act_web: top bar (back), web view and loading. */
public class StarActWebBindingImpl extends ViewDataBinding {
    public final LinearLayout topBar;
    public final TextView back;
    public final MyWebView webView;
    public final ProgressBar loading;

    public StarActWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id that is not in the inflated layout, so each field
        // can be null in that case.
        topBar = root.findViewById(R.id.top_bar);
        back = root.findViewById(R.id.back);
        webView = root.findViewById(R.id.web_view);
        loading = root.findViewById(R.id.loading);
    }
}
