package app.weatherapi.request;

import java.util.Locale;

/**
 * The language sent with a weather request ("lang"), from the device locale, e.g. "en-us".
 */
public class ApiRequestParams extends app.res.AirQualityLabels.TextProvider {
    public final String language;

    public ApiRequestParams() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        language = country.isEmpty() ? locale.getLanguage() : (locale.getLanguage() + "-" + country).toLowerCase(Locale.US);
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String getText() {
        return language;
    }

    public String build() {
        return language;
    }
}
