package chart;

import java.util.ArrayList;

/**
 * The points of a curve chart: the data items, their values, the value range and the values
 * scaled to 0..1 (ratios) with the control points the chart computed from them.
 */
public class CurvePoints<T> {
    public final ArrayList<T> curvePoints = new ArrayList<>();
    public double[] values = new double[0];
    public float[] ratios = new float[0];
    public float[] controlPoints;
    public double maxValue;
    public double minValue;

    /** Where value lies between min (0) and max (1); 0 when the range is empty. */
    public float normalize(float value, float min, float max) {
        if (max == min) return 0f;
        return (value - min) / (max - min);
    }
}
