/*
 * A Glide target that puts a loaded drawable on the view as its background rather than as image
 * content.
 */
package app.blur;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that sets the loaded image as the view's background.
 */
public class ViewBackgroundTarget extends CustomViewTarget<View, Drawable> {
    /**
     * The helper that started the load.
     */
    public final BlurBackgroundHelper helper;

    public ViewBackgroundTarget(BlurBackgroundHelper helper, View view) {
        super(view);
        this.helper = helper;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The image replaces whatever background the view had before.
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }
}
