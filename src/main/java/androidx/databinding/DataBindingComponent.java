package androidx.databinding;

/**
 * The app's data-binding component. The app declares no binding adapters that need an instance, so
 * it has no members; the data-binding compiler would generate it, and this build has none.
 */
public interface DataBindingComponent {
}
