/*
 * Holds the views of the calendar panel as found by the caller. MoonPhaseBinding keeps one of
 * these as its calendar field, so screen code reaches these views through that binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The month calendar panel of the moon phase screen (div_calendar).
 */
public final class MoonCalendarBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final LinearLayout adsLayout;
    public final RecyclerView weekList;
    public final TextView monthText;
    public final TextView yearText;
    public final ViewPager2 datePager;

    public MoonCalendarBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
            @NonNull LinearLayout adsLayout, @NonNull RecyclerView weekList, @NonNull TextView monthText,
            @NonNull TextView yearText, @NonNull ViewPager2 datePager) {
        this.root = root;
        this.closeButton = closeButton;
        this.adsLayout = adsLayout;
        this.weekList = weekList;
        this.monthText = monthText;
        this.yearText = yearText;
        this.datePager = datePager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
