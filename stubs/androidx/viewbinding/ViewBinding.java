// Stand-in for androidx.viewbinding.ViewBinding (the AndroidX view-binding runtime), which is
// not on the build path: getRoot() is the member the app's hand-written bindings implement.
// The decompiled code also asks a binding for its root as b() (it named the interface k1.a_2),
// so b() is given here as getRoot().
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();

    default View b() {
        return getRoot();
    }
}
