/*
 * Gathers the moon phase screen's views plus, in calendar, a nested MoonCalendarBinding. The
 * panel's views are therefore reached as calendar.monthText and so on, not as direct fields here.
 * Everything is passed to the constructor already found, the fields are final, and getRoot returns
 * only the outer ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

/**
 * Views of the moon phase screen (base_cp_activity_moon_phase).
 */
public final class MoonPhaseBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A whole binding rather than a view: use calendar.getRoot() for the panel's top view.
     */
    public final MoonCalendarBinding calendar;
    public final LinearLayout functionLayout;
    public final MoonPhaseLayout moonLayout;
    public final LinearLayout moonsetTimeLayout;
    /**
     * Six ImageViews follow in the same order as in the constructor. Because they share a type, a
     * swapped pair compiles and wires the wrong view.
     */
    public final ImageView resetButton;
    public final ImageView autoRotateButton;
    public final ImageView backButton;
    public final ImageView funListButton;
    public final ImageView nextFullMoonButton;
    public final ImageView nextNewMoonButton;
    public final RecyclerView moonInfoList;
    public final StarsTwinkledView starsView;
    public final LinearLayout titleBar;
    /**
     * The last four parameters are TextViews, so the compiler cannot catch a reordering among
     * dayText, moonPhaseText, moonRiseText and moonSetText.
     */
    public final TextView dayText;
    public final TextView moonPhaseText;
    public final TextView moonRiseText;
    public final TextView moonSetText;

    /**
     * Arguments are stored as given; the annotations add no runtime check.
     */
    public MoonPhaseBinding(@NonNull ConstraintLayout root, @NonNull MoonCalendarBinding calendar,
            @NonNull LinearLayout functionLayout, @NonNull MoonPhaseLayout moonLayout,
            @NonNull LinearLayout moonsetTimeLayout, @NonNull ImageView resetButton,
            @NonNull ImageView autoRotateButton, @NonNull ImageView backButton,
            @NonNull ImageView funListButton, @NonNull ImageView nextFullMoonButton,
            @NonNull ImageView nextNewMoonButton, @NonNull RecyclerView moonInfoList,
            @NonNull StarsTwinkledView starsView, @NonNull LinearLayout titleBar, @NonNull TextView dayText,
            @NonNull TextView moonPhaseText, @NonNull TextView moonRiseText, @NonNull TextView moonSetText) {
        this.root = root;
        this.calendar = calendar;
        this.functionLayout = functionLayout;
        this.moonLayout = moonLayout;
        this.moonsetTimeLayout = moonsetTimeLayout;
        this.resetButton = resetButton;
        this.autoRotateButton = autoRotateButton;
        this.backButton = backButton;
        this.funListButton = funListButton;
        this.nextFullMoonButton = nextFullMoonButton;
        this.nextNewMoonButton = nextNewMoonButton;
        this.moonInfoList = moonInfoList;
        this.starsView = starsView;
        this.titleBar = titleBar;
        this.dayText = dayText;
        this.moonPhaseText = moonPhaseText;
        this.moonRiseText = moonRiseText;
        this.moonSetText = moonSetText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
