/*
 * Holds the views of the hourly card, passed in by the caller: the title binding, the horizontal
 * hour list, and a detail bar with six rows and a time label. The constructor's parameters name
 * each row by what it shows, while the fields use positional names. The assignments in the
 * constructor are therefore the only link between a field and its meaning.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.HRecyclerViewAtViewPager2;

import detail.DetailItemBinding;

/**
 * Binding of the hourly card (fragment_main_weather_hourly_holder): the title, the hour list and
 * the detail bar of the selected hour with its six rows.
 */
public final class HourlyListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Guideline guideline;
    public final HolderTitleBinding header;
    public final DetailItemBinding tabLeft;
    public final DetailItemBinding tabCenter;
    public final DetailItemBinding tabRight;
    public final DetailItemBinding tabFour;
    public final DetailItemBinding tabFive;
    public final AppCompatTextView titleText;
    public final DetailItemBinding tabSix;
    public final ConstraintLayout bottomBar;
    public final HRecyclerViewAtViewPager2 recycler;

    /** Rows in order: ceiling, dew point, feels like, gust, humidity; then the time, visibility. */
    public HourlyListBinding(ConstraintLayout root, Guideline guideline, HolderTitleBinding header,
                             DetailItemBinding ceiling, DetailItemBinding dewPoint, DetailItemBinding feelsLike,
                             DetailItemBinding gust, DetailItemBinding humidity, AppCompatTextView time,
                             DetailItemBinding visibility, ConstraintLayout detailBar, HRecyclerViewAtViewPager2 recycler) {
        this.root = root;
        this.guideline = guideline;
        this.header = header;
        // tabLeft, tabCenter and tabRight take ceiling, dew point and feels like, in that order.
        this.tabLeft = ceiling;
        this.tabCenter = dewPoint;
        this.tabRight = feelsLike;
        // tabFour and tabFive take gust and humidity.
        this.tabFour = gust;
        this.tabFive = humidity;
        // titleText is the time label of the selected hour, not the card title, which lives in
        // header.
        this.titleText = time;
        // tabSix, the sixth row, is visibility. It is passed after the time label, so swapping
        // argument order at the call site puts a value in the wrong row without any error.
        this.tabSix = visibility;
        // bottomBar is the detail bar that holds the rows and the time label.
        this.bottomBar = detailBar;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
