package model;

/**
 * One detail value of a forecast (feels-like, wind, humidity, ...), keyed by its code.
 */
public class DetailItem {
    public final int code;
    /** Title string resource of the code. */
    public final int titleRes;
    /** Icon drawable resource of the code. */
    public final int iconRes;
    public final String value;

    public DetailItem(int code, int titleRes, int iconRes, String value) {
        this.code = code;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.value = value;
    }
}
