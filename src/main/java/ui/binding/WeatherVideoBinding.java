/*
 * Inflates the video fragment's layout and collects its root, video view, spinner, refresh view
 * and ad slot into one object, which getRoot exposes through its root FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.videoreport.WeatherVideoView;

import weather.forecast.radar.channel.R;

/**
 * Binding of fragment_weather_video: the video page, its loading spinner, the refresh button and
 * the banner slot.
 */
public final class WeatherVideoBinding implements ViewBinding {
    public final FrameLayout root;
    public final WeatherVideoView videoView;
    public final ContentLoadingProgressBar loadingProgress;
    public final View refreshView;
    public final ViewGroup adLayout;

    public WeatherVideoBinding(FrameLayout root, WeatherVideoView videoView,
            ContentLoadingProgressBar loadingProgress, View refreshView, ViewGroup adLayout) {
        this.root = root;
        this.videoView = videoView;
        this.loadingProgress = loadingProgress;
        this.refreshView = refreshView;
        this.adLayout = adLayout;
    }

    public static WeatherVideoBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes in the XML are not turned into layout
        // params; they are set when the root is added to a container.
        View root = inflater.inflate(R.layout.fragment_weather_video, null, false);
        // The root must be a FrameLayout, or the cast throws. findViewById returns null for an
        // absent id, and the casts pass null through, so a missing child leaves its field null
        // instead of failing here.
        return new WeatherVideoBinding((FrameLayout) root,
                (WeatherVideoView) root.findViewById(R.id.video_view),
                (ContentLoadingProgressBar) root.findViewById(R.id.loading_progress),
                root.findViewById(R.id.refresh_view),
                (ViewGroup) root.findViewById(R.id.ad_layout));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
