/*
 * Runs the main menu action chosen by the item's id, not its position. Ids -4 to -1 perform
 * internal actions: removing the located city, posting LiveEventBus events, or opening the icon
 * test screen. Ids 0 to 3 open the current city page, settings, share and about. Every id except
 * -1 dismisses the popup before acting.
 */
package menu;

import utils.WeatherUtils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import about.AboutUtils;
import app.ui.binding.ActivityMainBinding;
import app.launch.IntentGate;
import app.weather.ui.WeatherSettings;
import app.util.CollectionUtils;

import com.fenvaro.base.ui.activity.TestIconActivity;
import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.activity.SettingsActivity;
import com.fenvaro.weather16_new.ui.activity.ShareActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import view.WeatherDataManager;

import app.res.WeatherData;

/**
 * Handles clicks on the main menu items.
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final MenuDialogHolder dialogHolder;

    public final MainActivity activity;

    public final ActivityMainBinding binding;

    public MenuItemClickListener(MenuDialogHolder dialogHolder,
                                 MainActivity activity, ActivityMainBinding binding) {

        this.dialogHolder = dialogHolder;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter's long id is narrowed to int, and the switch below dispatches on it.
        int itemId = ((int) id);
        // Id -1 only posts an event and leaves the popup open.
        if (itemId != -1) {
            dialogHolder.dialog.dismiss();
        }

        switch (itemId) {
            case -4: {
                ArrayList<WeatherData> datas = WeatherDataManager.getDatasources();
                Boolean celsius = WeatherSettings.celsius;

                // The saved location city id is reset to -1 even when the list is empty or its
                // first city is not the located one.
                WeatherUtils.saveInt(Weather16Application.instance, "location_city_id", -1);
                // removes the first city when it is the located one
                if (!CollectionUtils.isEmpty(datas) && datas.get(0).cityInfo.isLocation) {
                    WeatherDataManager.removeDatasource(datas.get(0));
                    // The "delete city" message is posted to the main looper and shown 1000 ms
                    // after the removal.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override public void run() {
                            WeatherUtils.showMessage("delete city");
                        }
                    }, 1000);
                }
                break;
            }
            case -3:
                LiveEventBus.get("notifi_bg_day_night").post("");
                break;
            case -2:
                IntentGate.startClass(activity, TestIconActivity.class);
                break;
            case -1:
                LiveEventBus.get("notifi_bg_change").post("");
                break;
            case 0: {
                // Nothing happens unless locateState is exactly 3.
                if (activity.toolbarController.locateState == 3) {
                    ArrayList<WeatherData> datas = WeatherDataManager.getDatasources();
                    // The pager's current index must be within the city list, so with 2 cities
                    // index 1 passes and index 2 does not.
                    if (!datas.isEmpty() && datas.size() > ((ActivityMainBinding) activity.binding).viewPager.getCurrentItem()) {
                        activity.openCurrentCityPage();
                    }
                }
                break;
            }
            case 1:
                // Periodic UI updates are switched off before the settings screen is opened.
                activity.regularUpdateUi.active = false;
                IntentGate.startClassGated(activity, SettingsActivity.class);
                break;
            case 2: {
                int currentItem = binding.viewPager.getCurrentItem();
                int requestCode = ShareActivity.requestCode;
                Intent intent = new Intent(activity, ShareActivity.class);
                // The share screen receives the current pager index under "position".
                intent.putExtra("position", currentItem);
                IntentGate.startIntent(activity, intent);
                break;
            }
            case 3:
                AboutUtils.open(activity);
                break;
            default:
                break;
        }
    }
}
