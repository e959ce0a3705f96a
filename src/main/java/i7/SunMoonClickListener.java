package i7;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather16_new.ui.widgets.SunMoonViewLayout;

import app.launch.IntentGate;
import app.ui.click.DebouncedClickListener;
import app.weather.data.CityData;

/**
 * Click on the sun and moon card's moon icon or moon phase text: opens the moon phase page for the
 * card's city, at the card's day and in the city's time zone.
 */
public class SunMoonClickListener extends DebouncedClickListener {
    public final SunMoonViewLayout layout;

    public SunMoonClickListener(SunMoonViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Nothing to open before the card has been bound to a city.
        if (layout.cityInfo == null || layout.cityInfo.cityInfo == null) {
            return;
        }
        CityData city = layout.cityInfo.cityInfo;
        Context context = layout.getContext();
        Intent intent = new Intent(context, MoonPhaseActivity.class);
        intent.putExtra("key_time", layout.timestamp);
        intent.putExtra("key_zone", city.timeZone.getID());
        intent.putExtra("key_lat", city.latitude);
        intent.putExtra("key_lon", city.longitude);
        IntentGate.startIntentGated(context, intent);
    }
}
