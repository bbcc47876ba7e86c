// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime is not served here);
// only the members the app calls. The binding component the generated classes pass around.
package androidx.databinding;

public interface DataBindingComponent {
}
