/*
 * Holds the sun info screen's views. The sun times panel is nested as includeInfoLayout, a
 * SunInfoDetailBinding, so its views sit one binding deeper than the title bar and the scroll
 * view. The caller finds each view and passes it in, the fields are fixed afterwards, and getRoot
 * gives the outer ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the sun info screen (base_cp_activity_library_sun_info).
 */
public final class SunRiseLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout divAdLayout;
    public final ScrollView divContent;
    /**
     * A binding, not a view: use includeInfoLayout.getRoot() or its fields to reach the panel.
     */
    public final SunInfoDetailBinding includeInfoLayout;
    public final ImageView ivBack;
    public final AppCompatImageView ivCaledarSelect;
    public final ConstraintLayout titleBar;
    public final TextView tvTitle;

    /**
     * root and titleBar are both ConstraintLayouts, so their slots must not be swapped.
     */
    public SunRiseLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout divAdLayout,
            @NonNull ScrollView divContent,
            @NonNull SunInfoDetailBinding includeInfoLayout,
            @NonNull ImageView ivBack,
            @NonNull AppCompatImageView ivCaledarSelect,
            @NonNull ConstraintLayout titleBar,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.divAdLayout = divAdLayout;
        this.divContent = divContent;
        this.includeInfoLayout = includeInfoLayout;
        this.ivBack = ivBack;
        this.ivCaledarSelect = ivCaledarSelect;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
