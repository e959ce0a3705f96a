/*
 * Value pair returned by theme resolution: the background code and whether it is for daytime.
 */
package weather.background;

public class BackgroundInfo {

    public int resId;
    public boolean dayTime;

    public BackgroundInfo(int resId, boolean dayTime) {
        this.resId = resId;
        this.dayTime = dayTime;
    }
}
