/*
 * Click handler whose integer action code picks both what the target object must be and what the
 * tap does. Depending on the code, the tap closes or goes back on several screens, refreshes a
 * list callback, hands off to a settings screen, clears or closes a city search, or dismisses a
 * dialog. The target is cast to the type its code expects, so a mismatched pair fails with a
 * ClassCastException on the click.
 */
package widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.callback.ListCallback;
import app.ui.binding.SearchCityBinding;
import app.launch.IntentGate;
import app.presenter.SearchCityPresenter;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather16_new.ui.activity.CurrentWeatherActivity;
import com.fenvaro.weather16_new.ui.activity.EveryHourWeatherListActivity;
import com.fenvaro.weather16_new.ui.activity.ReadyDetailActivity;
import com.fenvaro.weather16_new.ui.activity.SearchCityActivity;
import com.fenvaro.weather16_new.ui.activity.SettingsAlwaysReadyActivity;

import java.util.Objects;
import java.util.TimeZone;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToolbarClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Code 1 and any code not listed fall to the default branch, which treats the target as a
        // dialog.
        switch (this.action) {
            case 0:
                // Finishes the activity that hosts the title view, so the view's context must be
                // an Activity.
                CommonNormalTitleView titleView = (CommonNormalTitleView) target;
                int defaultValue = CommonNormalTitleView.DEFAULT_VALUE;
                ((Activity) titleView.getContext()).finish();
                return;
            case 2:
                MoonPhaseActivity moonPhaseActivity = (MoonPhaseActivity) target;
                TimeZone timeZone = MoonPhaseActivity.zone;
                moonPhaseActivity.onBackPressed();
                return;
            case 3:
                // A null callback makes the tap a no-op rather than an error.
                ListCallback listCallback = (ListCallback) target;
                if (listCallback != null) {
                    listCallback.onRefresh();
                    return;
                }
                return;
            case 4:
                CurrentWeatherActivity currentWeatherActivity = (CurrentWeatherActivity) target;
                int zero = CurrentWeatherActivity.ZERO;
                currentWeatherActivity.onBackPressed();
                return;
            case 5:
                EveryHourWeatherListActivity hourListActivity = (EveryHourWeatherListActivity) target;
                int initialValue = EveryHourWeatherListActivity.initialValue;
                hourListActivity.onBackPressed();
                return;
            case 6:
                // Opens the settings screen through IntentGate first, then finishes the detail
                // screen so back does not return to it.
                ReadyDetailActivity readyDetailActivity = (ReadyDetailActivity) target;
                int readyDefaultField = ReadyDetailActivity.DEFAULT_FIELD;
                Objects.requireNonNull(readyDetailActivity);
                IntentGate.startClassGated(readyDetailActivity, SettingsAlwaysReadyActivity.class);
                readyDetailActivity.finish();
                return;
            case 7:
                SearchCityActivity searchCityActivity = (SearchCityActivity) target;
                int searchDefaultField = SearchCityActivity.DEFAULT_FIELD;
                // A tap with text in the search field clears it and runs the search with null;
                // only a tap on an empty field closes the screen.
                if (!TextUtils.isEmpty(((SearchCityBinding) searchCityActivity.binding).searchEdit.getText())) {
                    ((SearchCityBinding) searchCityActivity.binding).searchEdit.setText(null);
                    ((SearchCityPresenter) searchCityActivity.presenter).searchCity(null);
                    return;
                }
                searchCityActivity.finish();
                return;
            default:
                ((AppCompatDialog) this.target).dismiss();
                return;
        }
    }
}
