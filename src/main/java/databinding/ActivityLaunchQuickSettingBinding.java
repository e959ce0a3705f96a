/*
 * Holds references to views that the caller has already found; there is no inflate or bind method
 * here, so every view must be resolved before the constructor runs. Fields are final and set once,
 * and getRoot hands back the top view for the ViewBinding contract.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather16_new.ui.widgets.QuickSettingItemView16;

/**
 * Views of activity_launch_quick_setting: the confirm button, the item list and the four quick
 * setting rows (the row with id quick_item_wind holds the animation switch).
 */
public final class ActivityLaunchQuickSettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button confirmButton;
    public final LinearLayout rootLayout;
    public final QuickSettingItemView16 notificationItem;
    public final QuickSettingItemView16 tempItem;
    public final QuickSettingItemView16 timeItem;
    public final QuickSettingItemView16 animationItem;

    /**
     * The four rows share one type, so swapping two of them still compiles and wires the wrong
     * row. btnOk is stored as confirmButton and llRootLayout as rootLayout.
     */
    public ActivityLaunchQuickSettingBinding(ConstraintLayout root, Button btnOk, LinearLayout llRootLayout,
            QuickSettingItemView16 quickItemNotification, QuickSettingItemView16 quickItemTemp,
            QuickSettingItemView16 quickItemTime, QuickSettingItemView16 quickItemWind) {
        this.root = root;
        this.confirmButton = btnOk;
        this.rootLayout = llRootLayout;
        this.notificationItem = quickItemNotification;
        this.tempItem = quickItemTemp;
        this.timeItem = quickItemTime;
        this.animationItem = quickItemWind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
