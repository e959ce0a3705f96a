package wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;

import weather.background.BackgroundHelper;
import weather.main.MainBackground;

/**
 * The current weather background picture as a bitmap. It is decoded when an observer becomes
 * active and the background has changed since the last decode.
 */
public final class BackgroundBitmap extends LiveData<Bitmap> {

    public static final BackgroundBitmap liveData = new BackgroundBitmap();

    /** The background resource the held bitmap was made from. */
    public int loadedRes;

    @Override
    public void onActive() {
        int res = BackgroundHelper.backgroundRes;
        if (res == 0 || (res == loadedRes && getValue() != null)) {
            return;
        }
        Drawable drawable = MainBackground.getBackgroundDrawable(res);
        if (drawable == null) {
            return;
        }
        loadedRes = res;
        setValue(toBitmap(drawable));
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
