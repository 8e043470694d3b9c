package androidx.databinding;

/**
 * The binding component of the app. No layout of the app uses binding adapters that need an
 * instance, so it has no members.
 */
public interface DataBindingComponent {
}
