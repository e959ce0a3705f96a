package app.weather.text;

import app.res.AirQualityLabels;

import java.util.Locale;

/**
 * The language of the WeatherBit requests: the device language ("en", "ja", ...), with "zh-tw" for
 * Chinese outside mainland China.
 */
public class TextProviderImpl extends AirQualityLabels.TextProvider {
    @Override
    public String getText() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language) && !"CN".equals(locale.getCountry()) && !"SG".equals(locale.getCountry())) {
            return "zh-tw";
        }
        return language;
    }
}
