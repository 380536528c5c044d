package androidx.databinding;

/**
 * The app's data-binding component: it would give the binding adapters' instances, and the app
 * declares none.
 */
public interface DataBindingComponent {
}
