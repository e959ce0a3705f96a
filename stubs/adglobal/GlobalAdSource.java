// Stand-in for the promotion framework's global (AdMob-backed) ad source; it never loads an ad.
package adglobal;

import adbase.AdPlatform;
import adsource.AdSource;

public class GlobalAdSource extends AdSource {
    public static final AdPlatform platform = new AdPlatform();

    public static class Builder {
        public GlobalAdSource build() {
            return new GlobalAdSource();
        }
    }
}
