// Stand-in for the data binding runtime (androidx.databinding), which no registry serves: the
// component interface that the build generates. This app binds no adapter instances through it.
package androidx.databinding;

public interface DataBindingComponent {
}
