package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class ColorResources {
    /**
     * Attempts to resolve a {@link android.content.res.ColorStateList} from a {@link
     * TypedArray} for a given attribute index, preferring the referenced color resource and
     * falling back to {@link TypedArray#getColorStateList(int)}.
     */
    public static ColorStateList resolveColorStateList(
            Context context, TypedArray typedArray, int index) {
        // A referenced color resource goes through the compat loader so its states are kept.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // Id 0 means the attribute holds an inline value, not a reference.
            if (resourceId != 0) {
                ColorStateList typedColorStateList =
                        compat.ColorStateLists.getColorStateList(context, resourceId);
                if (typedColorStateList != null) {
                    return typedColorStateList;
                }
            }
        }
        // Fallback for inline colors or a failed lookup. An absent attribute passes straight here.
        return typedArray.getColorStateList(index);
    }
}
