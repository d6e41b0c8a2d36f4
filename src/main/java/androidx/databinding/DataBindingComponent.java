package androidx.databinding;

/**
 * The binding component type that generated bindings take. No layout uses an instance binding
 * adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
