/*
 * Re-exports string resource ids from R as constants of this class. Each field equals the R.string
 * field of the same name, and the value is a resource id to resolve through a Context, not the
 * text itself.
 */
package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's strings by the R ids that aapt gives them.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int Accu_AirQualityDescription = R.string.Accu_AirQualityDescription;
    public static final int Accu_Bullet_RelativeHumidity = R.string.Accu_Bullet_RelativeHumidity;
    public static final int Accu_CloudCover = R.string.Accu_CloudCover;
    public static final int Accu_Loading = R.string.Accu_Loading;
    public static final int Accu_NetworkConnectionError = R.string.Accu_NetworkConnectionError;
    public static final int Accu_Pressure = R.string.Accu_Pressure;
    public static final int Accu_Rain = R.string.Accu_Rain;
    public static final int Accu_Snow = R.string.Accu_Snow;
    /**
     * Also in Strings, with the same value, as both read R.string.Accu_Source_Colon_SourceName.
     */
    public static final int Accu_Source_Colon_SourceName = R.string.Accu_Source_Colon_SourceName;
    public static final int Accu_Temperature = R.string.Accu_Temperature;
    public static final int Wech_edgemode_provider_severe_empty = R.string.Wech_edgemode_provider_severe_empty;
    public static final int Wech_wind = R.string.Wech_wind;
    /**
     * Same value as Strings.co_earthquake.
     */
    public static final int co_earthquake = R.string.co_earthquake;
}
