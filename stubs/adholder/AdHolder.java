// Stand-in for the promotion framework's holder of one loaded ad. No ad ever loads, so no
// holder is ever handed to the app.
package adholder;

public abstract class AdHolder {
    public abstract Object getAd();

    public void release() {
        destroy();
    }

    public void destroy() {
    }
}
