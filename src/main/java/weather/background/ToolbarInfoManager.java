/*
 * Tracks a toolbar state per city id and announces each accepted change on the toolbar change
 * event bus. States 2, 3 and 4 are temporary. Setting one records a timestamp and schedules
 * removal through RemoveTipTask two seconds later, which happens only if no newer setting has
 * replaced it. Reads return 0 for unknown cities or missing data.
 */
package weather.background;

import android.os.Handler;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.res.WeatherData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToolbarInfoManager {

    public Handler handler;
    public final Map<Integer, Long> timestamps;
    public final Map<Integer, Integer> states;

    public ToolbarInfoManager() {
        handler = new Handler();
        states = new ConcurrentHashMap<>();
        timestamps = new ConcurrentHashMap<>();
    }

    public int getState(WeatherData weather) {
        if (weather == null || weather.cityInfo == null) {
            return 0;
        }
        int id = weather.cityInfo.cityId;
        Integer ti = this.states.get(id);
        if (ti != null) {
            return ti;
        }
        return 0;
    }

    public void setState(WeatherData weather, int state) {
        if (weather == null || weather.cityInfo == null) {
            return;
        }
        int id = weather.cityInfo.cityId;
        // Setting the value a city already holds does nothing: no event and no new timer.
        if (states.get(id) != null) {
            if (states.get(id) == state) {
                return;
            }
        } else if (state == 2 || state == 3) {
            return;
        }
        states.put(id, state);
        // these states are cleared again after 2 seconds
        if (state == 3 || state == 2 || state == 4) {
            final long ts = System.currentTimeMillis();
            timestamps.put(id, ts);
            // The task removes the state only if the city still holds the state and timestamp set
            // by this call.
            final RemoveTipTask task = new RemoveTipTask(this, id);
            handler.postDelayed(() -> {
                Long storedTs = timestamps.get(id);
                Integer current = states.get(id);
                // Example: state 3 set at t=100, then state 4 at t=1500 stores a new timestamp;
                // the first timer at t=2100 sees the mismatch and keeps state 4, whose own timer
                // clears it at t=3500.
                if (storedTs != null && storedTs == ts && current != null && current == state) {
                    task.run();
                }
            }, 2000);
        }
        // Posts on every accepted change, temporary ones included; their removal posts again from
        // RemoveTipTask.
        LiveEventBus.get("notifi_toolbar_info_change").post(weather.cityInfo.cityId);
    }

    public static class Holder {
        public static final ToolbarInfoManager INSTANCE = new ToolbarInfoManager();
    }
}
