// Stand-in for the promotion framework's bitmap loader (promotion artwork); only its listener
// type is used.
package util;

import android.graphics.Bitmap;

public class BitmapLoader {
    public interface Listener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
