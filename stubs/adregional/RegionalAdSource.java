// Stand-in for the promotion framework's regional ad source; it never loads an ad.
package adregional;

import adsource.AdSource;

public class RegionalAdSource extends AdSource {

    public static class Builder {
        public RegionalAdSource build() {
            return new RegionalAdSource();
        }
    }
}
