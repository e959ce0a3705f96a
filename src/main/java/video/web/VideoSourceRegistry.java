/*
 * Maps country codes to full video-listing URLs, building the table once in the constructor and
 * answering lookups by exact country code. addSource prefixes each channel path with a base URL
 * joined from baseUrlChars and appends a videos segment. A shared instance is available through
 * SingletonHolder, which creates it when that holder class is first used.
 */
package video.web;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoSourceRegistry {

    public List<VideoSource> sources;
    public char[] baseUrlChars = { 'h', 't', 't', 'p', 's', ':', '/', '/', 'w', 'w', 'w', '.', 'y','o', 'u', 't','u', 'b', 'e', '.', 'c', 'o', 'm' };
    /**
     * Built from baseUrlChars on the first addSource call and reused for every later one.
     */
    public String baseUrl;

    public static final class SingletonHolder {
        public static final VideoSourceRegistry INSTANCE = new VideoSourceRegistry();
    }

    public VideoSourceRegistry() {
        // sources has no initializer, so it is null here and the list is filled exactly once per
        // instance.
        if(sources == null) {
            sources = new ArrayList<>();
            // Locale constants supply the country code, so Locale.UK contributes "GB", not "UK".
            addSource(Locale.UK.getCountry(), Locale.UK.getLanguage(), "c/metoffice");
            addSource(Locale.KOREA.getCountry(), Locale.KOREA.getLanguage(),
                    "channel/UC_E4WdwqOVC6rd23O6PVRjg");
            addSource("ID", "yinni", "c/InfoBMKGIndonesia");
            addSource("VN", null, "c/Th%E1%BB%9DiTi%E1%BA%BFt247VN");
            addSource("PH", null, "channel/UCpyLikj1x70S8UPxVqsPr6g");
            addSource(Locale.GERMANY.getCountry(), null, "channel/UCgUBpd2GOWJUsrawK54fANw");
            addSource("PK", null, "channel/UC6GRCqXjtuiDs4MPkZA9Fxg");
            addSource("BD", null, "c/BdWeatherNews007");
            addSource("NG", null, "user/NIMETNG");
            addSource("TH", null, "user/ThaiWeatherForecast");
            addSource("FR", null, "c/Meteofrance0");
            addSource("IN", null, "c/Skymetweather");
            addSource("HK", null, "user/hkweather");
            addSource("TW", null, "c/chinatvnews");
            addSource("EG", null, "channel/UCGMYT8sOwwWK0ndOnUO7IvQ");
            // SA and JO share one URL, so a lookup by either code returns it.
            addSource("SA", null, "user/ArabiaWeather");
            addSource("JO", null, "user/ArabiaWeather");
            addSource("IT", null, "c/3BMeteo");
            addSource("MA", null, "c/SlkwiYt");
            addSource("MY", null, "c/METMalaysia4");
            addSource("AU", null, "c/bureauofmeteorology");
            addSource("NZ", null, "c/WeatherWatchNZ1");
            addSource("CA", null, "user/environmentcan");
        }
    }

    public final void addSource(String countryCode, String languageCode, String url) {
        if(baseUrl == null) {
            baseUrl = String.valueOf(baseUrlChars);
        }
        // Example: a path user/x becomes baseUrl + "/user/x/videos".
        url = baseUrl + "/" + url + "/videos";
        sources.add(new VideoSource(countryCode, languageCode, url));
    }

    /**
     * Scans in insertion order and returns the first match; a null code or an unknown one,
     * including a lowercase code since equals is case-sensitive, returns null.
     */
    public String findVideoUrl(String countryCode) {
        if(sources != null && countryCode != null) {
            for (VideoSource source : sources) {
                if (countryCode.equals(source.countryCode)) {
                    return source.url;
                }
            }
        }
        return null;
    }
}
