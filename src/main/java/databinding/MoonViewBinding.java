/*
 * Holds the root of the moon drawing and the three views under it, all passed in already found; no
 * field changes after construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonBlackBackView;

/**
 * Views of the moon drawing (custom_view_moon_phase): the moon image and its shadow.
 */
public final class MoonViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout moonContainer;
    public final ImageView moonImage;
    public final MoonBlackBackView blackView;

    /**
     * root and moonContainer are both ConstraintLayouts. Passing them in the wrong order compiles
     * but makes getRoot return the container.
     */
    public MoonViewBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout moonContainer,
            @NonNull ImageView moonImage, @NonNull MoonBlackBackView blackView) {
        this.root = root;
        this.moonContainer = moonContainer;
        this.moonImage = moonImage;
        this.blackView = blackView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
