package graphics;

import android.animation.ArgbEvaluator;

/** Colour blending for animations. */
public final class ColorEvaluator {
    private ColorEvaluator() {
    }

    /** The colour a fraction (0 to 1) of the way from start to end, each ARGB channel blended. */
    public static int evaluate(int start, int end, float fraction) {
        return (Integer) ArgbEvaluator.getInstance().evaluate(fraction, start, end);
    }
}
