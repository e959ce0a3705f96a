/*
 * A Glide bitmap transformation that produces a small blurred copy of a picture. It shrinks the
 * source by the sampling factor onto a pooled bitmap, then blurs its pixels with a horizontal and
 * then a vertical moving-average pass. Equal radius and sampling make equal transformations and
 * the same cache key, so Glide can reuse cached results.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that scales the picture down by sampling and box-blurs it with the given
 * radius.
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Half the width of the averaging window, in pixels of the shrunk bitmap.
     */
    public final int radius;
    /**
     * The factor the source is shrunk by on each side before blurring.
     */
    public final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the size comes only from the source and sampling,
        // for example 1080x1920 with sampling 2 gives 540x960. Each side is at least 1 pixel.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing at a scale of 1/sampling with bitmap filtering fits the whole source into the
        // smaller bitmap.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal pass followed by a vertical one gives a two-dimensional box blur at a lower
        // cost than averaging a full square window.
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One pass of a moving-average blur along rows (horizontal) or columns.
     */
    public static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each row or column is copied out first, so averages are computed from values not yet
        // overwritten by this pass.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line's ends, so fewer pixels are averaged there:
                // with radius 25, pixel 0 averages 26 pixels, and pixels further than 25 from both
                // ends average 51.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0 to 255, because the top bit of the color
                    // would make a signed shift negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel is averaged on its own and packed back into ARGB.
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is built from the class name, radius and sampling, so blurs with other settings
        // are cached apart.
        messageDigest.update(("app.blur.BlurTransformation" + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("app.blur.BlurTransformation" + radius + sampling).hashCode();
    }
}
