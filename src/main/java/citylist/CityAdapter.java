/*
 * Supplies and fills the rows of the Japan city picker for BaseListAdapter. createViewHolder
 * builds a padded, full-width TextView and wraps it in a ViewBinding lambda. bindViewHolder sets
 * the row's text and size, and picks its colour by whether the item is an area or place or a
 * header.
 */
package citylist;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import adapter.BaseListAdapter;

/**
 * The rows of the Japan city picker, one text line each. Areas and places use textColor; group
 * headers, which carry neither, use secondaryTextColor.
 */
public class CityAdapter extends BaseListAdapter {
    /**
     * Opaque white in ARGB.
     */
    public int textColor = 0xFFFFFFFF;
    /**
     * White at alpha 0x33, about 20% opacity.
     */
    public int secondaryTextColor = 0x33FFFFFF;
    /** In sp. */
    public int textSize = 18;

    @Override
    public ViewBinding createViewHolder(Context context, ViewGroup parent) {
        final TextView row = new TextView(context);
        // 16dp converted to pixels for the screen density, used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewBinding has the single method getRoot, so this lambda is the binding and always
        // returns this row.
        return () -> row;
    }

    @Override
    public void bindViewHolder(ViewBinding binding, int position, Object item) {
        // The item must be a CityListItem; any other type throws ClassCastException.
        CityListItem cityItem = (CityListItem) item;
        TextView row = (TextView) binding.getRoot();
        row.setText(cityItem.name);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        row.setTextColor(cityItem.hasCity() || cityItem.hasLocation() ? textColor : secondaryTextColor);
    }
}
