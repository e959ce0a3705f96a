/*
 * Puts a loaded bitmap into one image view, serving both the path-keyed image loader callback and
 * the plain bitmap listener. On either route a null bitmap leaves the view's current image in
 * place.
 */
package app.reinstall;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import util.BitmapLoader;
import util.ImageLoader;

public final class AdImageCallback implements ImageLoader.Callback, BitmapLoader.Listener {
    public final AppCompatImageView imageView;
    // Which caller this instance serves; every mode shows the loaded bitmap the same way.
    public final int mode;

    /**
     * The mode is only stored; neither callback reads it.
     */
    public AdImageCallback(AppCompatImageView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(String path, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
