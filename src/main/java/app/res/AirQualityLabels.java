/*
 * Fills the static label fields of model.AirQuality from StringResources in a static initializer,
 * so those fields hold these values only after this class has been initialized, for example by a
 * read of version. The nested Listener interface has no members and serves as the type of
 * WeatherDataApi.collectListener.
 */
package app.res;

import model.AirQuality;

public class AirQualityLabels {
    public static int version = 2;

    public interface Listener {

    }
    static {
        // Level labels come first, from no data up to severe pollution plus a description; each
        // assignment overwrites whatever the field held before.
        model.AirQuality.noDataLabel = StringResources.Wech_aqi_no_data;
        model.AirQuality.excellentLabel = StringResources.Accu_Excellent;
        model.AirQuality.goodLabel = StringResources.Accu_Good;
        model.AirQuality.lightPollutionLabel = StringResources.Accu_LightPollution;
        model.AirQuality.moderatePollutionLabel= StringResources.Accu_ModeratePollution;
        model.AirQuality.seriousPollutionLabel = StringResources.Accu_SeriousPollution;
        model.AirQuality.severePollutionLabel = StringResources.Accu_SeverePollution;
        model.AirQuality.descriptionLabel = StringResources.Accu_AirQualityDescription;

        model.AirQuality.detailGoodLabel = StringResources.co_air_detail_good;
        model.AirQuality.detailModerateLabel = StringResources.co_air_detail_moderate;
        model.AirQuality.detailSensitiveLabel = StringResources.co_air_detail_unhealthy_to_sensitive_people;
        model.AirQuality.detailUnhealthyLabel = StringResources.co_air_detail_unhealthy;
        model.AirQuality.detailVeryUnhealthyLabel = StringResources.co_air_detail_very_unhealthy;
        model.AirQuality.detailHazardousLabel = StringResources.co_air_detail_hazardous;
    }

    public static class TextProvider {
        public String getText() {
            throw null;
        }
    }
}
