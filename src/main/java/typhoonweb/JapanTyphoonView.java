/*
 * Builds the map address by placing latitude and then longitude after "#4/". Both use Java's
 * default double text, so the caller must set them before load.
 */
package typhoonweb;

import android.content.Context;

/**
 * The JMA typhoon map centred on the place.
 */
public class JapanTyphoonView extends BaseTyphoonView {
    public double latitude;
    public double longitude;

    public JapanTyphoonView(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/&elem=root&typhoon=all&contents=typhoon";
    }
}
