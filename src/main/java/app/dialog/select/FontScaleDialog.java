/*
 * Marks the font-size dialog type that OptionSelectDialog casts itself to, and holds the base text
 * size, 14dp converted to pixels.
 */
package app.dialog.select;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.util.CollectionUtils;

public abstract class FontScaleDialog extends OptionSelectDialog {

    public static float fontScalePx = CollectionUtils.dpToPx(14.0F);

    public FontScaleDialog(@NonNull Activity activity) {
        super(activity);
    }
}
