/*
 * Stand-in for the androidx data binding runtime: the base of the generated bindings, holding the
 * inflated root. Bindings apply their variables in executeBindings.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Applies the variables set so far to the views now. */
    public void executePendingBindings() {
        executeBindings();
    }

    protected void executeBindings() {
    }
}
