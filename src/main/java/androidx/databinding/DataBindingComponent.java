/*
 * The component interface that the data-binding compiler would generate for this app; the app's
 * bindings use no binding adapters with instance methods, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
