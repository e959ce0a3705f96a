/*
 * Captures the scroll content of ShareActivity as a single image and offers it to other apps. run
 * draws the content into a bitmap, saves it as a PNG in the app cache, and wraps that file in a
 * FileProvider content Uri. It then tells the activity and opens a share chooser.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather16_new.ui.activity.ShareActivity;

import app.ui.binding.DetailBinding;

import java.io.File;
import java.io.FileOutputStream;

import util.Logger;
import weather.forecast.radar.channel.R;

public class ShareImageTask implements Runnable {
    public final ShareActivity activity;

    public ShareImageTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NestedScrollView scrollView = ((DetailBinding) activity.binding).scrollView;

        int totalHeight = 0;
        // Summing the child heights sizes the bitmap for the full content; for example, a single
        // 3200 px child inside an 1800 px tall view still yields a 3200 px image.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            totalHeight += scrollView.getChildAt(i).getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        if (scrollView.getChildCount() > 0) {
            // Drawing the child itself renders from the top of the content, whatever the current
            // scroll position.
            scrollView.getChildAt(0).draw(canvas);
        } else {
            scrollView.draw(canvas);
        }

        Uri uri = null;

        Context context = activity;
        if (context != null && bitmap != null && !TextUtils.isEmpty("WEATHER_SHARE_IMAGE_img.png")) {
            FileOutputStream out = null;
            try {
                String savePath = context.getCacheDir() + "/Fenvaro/";
                File path = new File(savePath);
                if (!path.exists()) {
                    // mkdir creates only this one folder, so the cache directory above it must
                    // already exist.
                    path.mkdir();
                }

                File newFile = new File(savePath + "WEATHER_SHARE_IMAGE_img.png");
                if (newFile.exists()) {
                    newFile.delete();
                }

                out = new FileOutputStream(newFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();


                Logger.log("FileSave", "saveDrawableToFile WEATHER_SHARE_IMAGE_img.png success, save path is " + savePath + "WEATHER_SHARE_IMAGE_img.png");
                // The authority is the package name. getUriForFile throws when no provider path
                // covers this file; the catch then logs the error and uri stays null.
                uri = FileProvider.getUriForFile(context, context.getPackageName(), newFile);

            } catch (Exception e) {
                Log.e("FileSave", "saveDrawableToFile: WEATHER_SHARE_IMAGE_img.png , error", e);
            } finally {
                // The stream is closed even after a failed write, and a failure while closing is
                // only logged.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        Log.e("FileSave", "saveDrawableToFile, close error", e);
                    }
                }
            }
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The activity is notified before the chooser is started.
        activity.onShareImageReady();
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.co_share)));
    }
}
