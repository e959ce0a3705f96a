package typhoonweb;

import android.content.Context;

import java.util.Locale;

import app.res.WeatherDataApi;

/**
 * The US National Weather Service forecast of the place, which carries its storm warnings.
 */
public class UsTyphoonView extends BaseTyphoonView {
    public double latitude;
    public double longitude;

    public UsTyphoonView(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return WeatherDataApi.setting("TyphoonUrlUs", "https://forecast.weather.gov/MapClick.php")
                + String.format(Locale.US, "?lat=%.4f&lon=%.4f", latitude, longitude);
    }
}
