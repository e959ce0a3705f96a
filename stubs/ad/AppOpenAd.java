// Stand-in for the promotion framework's app-open ad; it is never loaded.
package ad;

public abstract class AppOpenAd extends Ad {
    public boolean isLoaded(long maxAgeMillis) {
        return false;
    }
}
