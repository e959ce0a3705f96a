package curve;

import android.content.Context;
import android.graphics.Canvas;

import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemView;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemViewForMaxMin;

/**
 * The upper curve of a CurveItemViewForMaxMin: it keeps the lower half of the frame free for the
 * min curve and shows its label above the point.
 */
public class CurveItemViewForMax extends CurveItemView {
    public final CurveItemViewForMaxMin parent;

    public CurveItemViewForMax(CurveItemViewForMaxMin parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public float getTextHeightBelow() {
        return parent.getHeight() / 2f;
    }

    @Override
    public void drawTextBelow(Canvas canvas, float y, String text) {
    }
}
