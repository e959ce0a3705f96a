/*
 * Carries a volcano info page as the VolcanoFeedLoader.DetailCallback that ItemClickListener
 * passes to each VolcanoDetailFetcher it queues.
 */
package app.volcano;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import volcano.feed.VolcanoFeedLoader;

public class VolcanoPageRef implements VolcanoFeedLoader.DetailCallback {
    public final CpJpVolcanoEarthQuakeInfoPage pageRef;

    public VolcanoPageRef(CpJpVolcanoEarthQuakeInfoPage pageRef) {
        this.pageRef = pageRef;
    }
}
