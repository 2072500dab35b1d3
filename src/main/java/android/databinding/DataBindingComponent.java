package android.databinding;

/**
 * The app's binding component: bindings take it and pass it on. No binding of this app calls an
 * instance binding adapter, so it has no getters.
 */
public interface DataBindingComponent {
}
