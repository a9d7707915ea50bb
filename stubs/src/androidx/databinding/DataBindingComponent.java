// Stand-in for the data-binding compiler's output (no compiler runs here): the DataBindingComponent
// interface it generates in every app. The app's binding adapters are all static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
