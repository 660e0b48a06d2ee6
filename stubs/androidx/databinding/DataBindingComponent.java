/*
 * Stand-in for the androidx data binding runtime: the component handed to generated bindings (holds
 * binding adapters; none are used here).
 */
package androidx.databinding;

public interface DataBindingComponent {
}
