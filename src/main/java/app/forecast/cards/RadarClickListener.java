/*
 * Opens RadarWeatherActivity for the bound city when the radar card's title is tapped, passing the
 * city id as "city_id" through IntentGate.startIntent.
 */
package app.forecast.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.launch.IntentGate;
import com.fenvaro.weather16_new.ui.activity.RadarWeatherActivity;

public class RadarClickListener implements View.OnClickListener {
    public final RadarViewHolder holder;

    public RadarClickListener(RadarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View target) {
        // Before the first bind there is no item and therefore no city id, so the tap is ignored.
        if (holder.item == null) {
            return;
        }

        Context context = holder.itemView.getContext();
        int cityId = holder.item.cityInfo.cityId;
        Intent intent = new Intent(context, RadarWeatherActivity.class);
        intent.putExtra("city_id", cityId);
        IntentGate.startIntent(context, intent);
    }
}
