/*
 * Sets left and right offsets for each child of a grid RecyclerView so the spacing is split
 * between neighbouring columns. The offsets depend only on the adapter position modulo spanCount,
 * with the sides swapped for right-to-left locales.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
 
    public boolean isRtl;
    public int spanCount;
    public int spacing;
    public boolean includeEdge;
 
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // Read once from the default locale at construction, so this instance does not see a later
        // locale change.
        this.isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }
 
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
 
        if (!includeEdge) {
             // In right-to-left layouts the left and right offsets are mirrored
             if (isRtl) {
                outRect.right = column * spacing / spanCount;
                outRect.left = spacing - (column + 1) * spacing / spanCount;
            } else {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10, 20 and right
                // 20, 10, 0, so adjacent items sit 30 apart and the outer edges get none.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        } 
    }
}
