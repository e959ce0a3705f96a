/*
 * Shows the main toolbar's status text and refresh icon for the current city. updateStatus picks
 * the text and icon from the locate state while a location city has one pending, and otherwise
 * from ToolbarInfoManager's update state. setSpinning shows or hides the header and starts or
 * cancels an endlessly repeating one-second rotation. setLocateState records a locate result; two
 * seconds after a success or failure it resets the state to 3 and posts the city id on the
 * notifi_toolbar_info_change bus.
 */
package weather.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenvaro.weather16_new.Weather16Application;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.res.WeatherData;
import app.ui.binding.MainToolbarBinding;
import view.WeatherDataManager;
import weather.background.ToolbarInfoManager;

import weather.forecast.radar.channel.R;

public class ToolbarUpdater {
    /**
     * Created on the looper of the thread that constructs this object; the delayed locate reset
     * runs there.
     */
    public Handler handler = new Handler();
    public MainToolbarBinding binding;
    /**
     * cityId is the city last passed to updateStatus. locateState 3 means there is no locate
     * result to show; 0 means locating, 1 success and 2 failure.
     */
    public int cityId, locateState = 3;
    public ValueAnimator rotateAnimator;

    public void setBinding(MainToolbarBinding binding) {
        this.binding = binding;
    }

    /**
     * 当前正在定位的城市
     *
     * @param state 0:正在定位,1：定位成功，2：定位失败
     **/
    public void setLocateState(int state, WeatherData data) {
        // While a success or failure is on display, new states are ignored until the delayed reset
        // runs; a 0 arriving one second after a 1 is dropped.
        if (this.locateState != 1 && this.locateState != 2) {
            this.locateState = state;
            if (state == 1 || state == 2) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locateState = 3;
                        // Posts cityId as it stands when the reset runs, which may be a different
                        // city than at scheduling time.
                        LiveEventBus.get("notifi_toolbar_info_change").post(cityId);
                    }
                }, 2000);
            }
            this.updateStatus(data);
        }
    }

    public final void setSpinning(boolean header, boolean rotation) {
        binding.header.setVisibility(header ? View.VISIBLE : View.GONE);
        if (rotation) {
            binding.icon5.setImageResource(R.drawable.ic_main_toolbar_update_updating);
            // The animator is built once and reused, so its single RotationListener is never added
            // twice.
            if (rotateAnimator == null) {
                rotateAnimator = ValueAnimator.ofFloat(0, 1);

                rotateAnimator.setDuration(1000);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.addUpdateListener(new RotationListener(this));
            }
            // start() restarts the spin from 0 degrees on each call.
            rotateAnimator.start();
        } else {
            // Rotation is reset so the icon rests flat after the spin is cancelled.
            binding.icon5.setRotationY(0);
            if (rotateAnimator != null) rotateAnimator.cancel();
        }
    }

    public void updateStatus(WeatherData data) {
        if (data == null) return;
        // cityId is updated before the binding checks, so it tracks the latest data even with no
        // view; data.cityInfo must be non-null.
        this.cityId = data.cityInfo.cityId;
        if (binding == null) {
            setSpinning(false, false);
            return;
        }
        // The root view's context is cast to Activity; once that activity is destroyed, only the
        // spin is stopped.
        if (((Activity) binding.root.getContext()).isDestroyed()) {
            setSpinning(false, false);
            return;
        }
        // For a location city, a pending locate result takes priority over the weather update
        // state.
        if (data.cityInfo.isLocation && locateState != 3) {
            if (locateState == 0) {
                binding.titleText.setText(R.string.w10_Manager_locating);
                setSpinning(true, true);
            } else if (locateState == 1) {
                binding.titleText.setText(R.string.w10_Manager_locate_successful);
                binding.icon5.setImageResource(R.drawable.ic_main_toolbar_update_success);
                setSpinning(true, false);
            } else if (locateState == 2) {
                binding.titleText.setText(R.string.w10_Manager_locate_failed);
                binding.icon5.setImageResource(R.drawable.ic_main_toolbar_update_failure);
                setSpinning(true, false);
            }
            return;
        }
        // Update states: 1 updating, 2 succeeded, 3 failed, 0 hides the header, and 4 shows the
        // data's age; any other value leaves the toolbar unchanged.
        int stateUpdate = ToolbarInfoManager.Holder.INSTANCE.getState(data);
        if (stateUpdate == 1) {
            binding.titleText.setText(R.string.Wech_updatingData);
            setSpinning(true, true);
        } else if (stateUpdate == 2) {
            binding.titleText.setText(R.string.co_update_weather_success);
            setSpinning(true, false);
            binding.icon5.setImageResource(R.drawable.ic_main_toolbar_update_success);
        } else if (stateUpdate == 3) {
            binding.titleText.setText(R.string.co_update_weather_fail);
            setSpinning(true, false);
            binding.icon5.setImageResource(R.drawable.ic_main_toolbar_update_failure);
        } else if (stateUpdate == 0) {
            setSpinning(false, false);
        } else if (stateUpdate == 4) {
            // The stored update time for this city's cache key; a value of 0 means none has been
            // stored.
            long currTime = androidx.preference.a_2.h(WeatherDataManager.getCacheKey(data));
            if (currTime != 0) {
                long diff = System.currentTimeMillis() - currTime;
                // Age is floored to whole minutes with a minimum of one, so 30 s shows 1 minute
                // and 150 minutes shows 2 hours (150/60); the number replaces the A*A placeholder.
                if (diff < 60000) diff = 60000;
                diff /= 60000;
                if (diff < 60) {
                    binding.titleText.setText(Weather16Application.getStringById(R.string.w10_common_up_to_date_at_minutes_ago).replace("A*A", diff + ""));
                } else {
                    binding.titleText.setText(Weather16Application.getStringById(R.string.w10_common_up_to_date_at_hours_ago).replace("A*A", (diff / 60) + ""));
                }
            } else {
                // With no stored time, the current time is stored first, so the difference is near
                // zero and the text reads 1 minute.
                long min = System.currentTimeMillis();
                androidx.preference.a_2.w(WeatherDataManager.getCacheKey(data), min);
                long diff = System.currentTimeMillis() - min;
                if (diff < 60000) diff = 60000;
                diff /= 60000;
                if (diff < 60) {
                    binding.titleText.setText(Weather16Application.getStringById(R.string.w10_common_up_to_date_at_minutes_ago).replace("A*A", diff + ""));
                } else {
                    binding.titleText.setText(Weather16Application.getStringById(R.string.w10_common_up_to_date_at_hours_ago).replace("A*A", (diff / 60) + ""));
                }
            }
            setSpinning(true, false);
            binding.icon5.setImageResource(R.drawable.ic_main_toolbar_update_success);
        }
    }
}
