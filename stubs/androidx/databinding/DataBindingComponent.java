/*
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served).
 * The generated bindings take it as a parameter; no binding adapter component is generated here.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
