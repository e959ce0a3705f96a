/*
 * Holds the views of the hourly weather detail screen as handed to the constructor: an icon,
 * temperature, time and description above a detail list, all in a scroll view. No lookup happens
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

/**
 * Binding of fragment_hourly_weather: the hour's icon, temperature, time and description over
 * the list of its details.
 */
public final class FragmentHourlyWeatherBinding implements ViewBinding {
    public final NestedScrollView root;
    public final JsonImageView jsonImage;
    /**
     * scrollView is a separate field from root although both are NestedScrollView; the constructor
     * does not require them to be the same view.
     */
    public final NestedScrollView scrollView;
    public final RecyclerView recycler;
    public final TextView curTemp;
    public final TextView curTime;
    public final TextView description;

    /**
     * All arguments are stored as given without null checks.
     */
    public FragmentHourlyWeatherBinding(NestedScrollView root, JsonImageView jsonImage, NestedScrollView scrollView, RecyclerView recycler,
                                        TextView curTemp, TextView curTime, TextView description) {
        this.root = root;
        this.jsonImage = jsonImage;
        this.scrollView = scrollView;
        this.recycler = recycler;
        this.curTemp = curTemp;
        this.curTime = curTime;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
