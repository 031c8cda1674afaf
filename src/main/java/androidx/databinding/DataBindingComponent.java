package androidx.databinding;

/**
 * The app declares no binding-adapter instances, so the component the bindings receive has no members.
 */
public interface DataBindingComponent {
}
