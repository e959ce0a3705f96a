/*
 * Picks a national weather service's typhoon address from the country code. Each address can be
 * replaced through that country's WeatherDataApi.setting key, with the shown address as the
 * fallback.
 */
package typhoonweb;

import android.content.Context;

import app.res.WeatherDataApi;

/**
 * The typhoon page of a national weather service: 0 Korea, 1 Thailand, 2 Vietnam.
 */
public class WebTyphoonView extends BaseTyphoonView {
    public final int country;

    public WebTyphoonView(Context context, int country) {
        super(context);
        this.country = country;
    }

    @Override
    public String getUrl() {
        // Any code other than 0 or 1, not only 2, falls through to the Vietnam setting.
        switch (country) {
            case 0:
                return WeatherDataApi.setting("TyphoonUrlKr", "https://www.weather.go.kr/w/typhoon/report.do");
            case 1:
                return WeatherDataApi.setting("TyphoonUrlTh", "https://www.tmd.go.th/en/");
            default:
                return WeatherDataApi.setting("TyphoonUrlVn", "https://nchmf.gov.vn/");
        }
    }
}
