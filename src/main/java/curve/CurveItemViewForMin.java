package curve;

import android.content.Context;
import android.graphics.Canvas;

import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemView;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemViewForMaxMin;

/**
 * The lower curve of a CurveItemViewForMaxMin: it keeps the upper half of the frame free for the
 * max curve and shows its label below the point.
 */
public class CurveItemViewForMin extends CurveItemView {
    public final CurveItemViewForMaxMin parent;

    public CurveItemViewForMin(CurveItemViewForMaxMin parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public float getTextHeightAbove() {
        return parent.getHeight() / 2f;
    }

    @Override
    public float getTextHeightBelow() {
        return descent - ascent + dpToPx(2);
    }

    @Override
    public void drawTextAbove(Canvas canvas, float y, String text) {
    }
}
