/*
 * Abstract state holder for drawing progress along a path. Subclasses supply the width, height and
 * padding and create the paints and background bitmap, while the base path, path measure and a
 * ratio of 0.75 are set up here. The active path, both paints and the background stay null until
 * something assigns them.
 */
package ui.pathprogress;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

public abstract class PathProgressBase {

    public Path activePath;
    public Path basePath;
    public PathMeasure pathMeasure;
    public float ratio;
    public Bitmap background;
    public Paint fillPaint;
    public Paint strokePaint;

    public PathProgressBase() {
        activePath = null;
        basePath = new Path();
        pathMeasure = new PathMeasure();
        ratio = 0.75f;
        background = null;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getPadding();

    public abstract Paint createFillPaint();

    public abstract Paint createStrokePaint();

    public abstract Bitmap createBackground();
}
