package app.keys;

import app.res.AirQualityLabels;
import app.weatherapi.request.ApiRequestParams;

/**
 * Gives the providers the language of their requests (the device locale).
 */
public class ApiKeyProvider extends AirQualityLabels.TextProvider {
    @Override
    public String getText() {
        return new ApiRequestParams().getLanguage();
    }
}
