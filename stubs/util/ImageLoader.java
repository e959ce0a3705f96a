// Stand-in for the promotion framework's image loader (promotion artwork); only its callback
// type is used.
package util;

import android.graphics.Bitmap;

public class ImageLoader {
    public interface Callback {
        void onImageLoaded(String path, Bitmap bitmap);
    }
}
