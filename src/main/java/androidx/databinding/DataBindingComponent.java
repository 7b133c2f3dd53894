package androidx.databinding;

/**
 * The binding component interface the data binding compiler normally generates. No layout here
 * uses a binding adapter with an instance method, so it declares nothing.
 */
public interface DataBindingComponent {
}
