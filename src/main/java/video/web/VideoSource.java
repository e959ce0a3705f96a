/*
 * Pairs a country code with the video page URL used for that country.
 */
package video.web;

public class VideoSource {
    public String countryCode;
    public String url;

    public VideoSource(String countryCode, String languageCode, String url) {
        this.countryCode = countryCode;
        this.url = url;
    }
}
