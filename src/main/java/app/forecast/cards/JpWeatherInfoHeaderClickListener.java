/*
 * Opens JpWeatherInfoActivity through startVolcanoOrTyphoon with page type 2 for the report card's
 * list position; it is a plain OnClickListener with no debounce.
 */
package app.forecast.cards;

import android.content.Context;
import android.view.View;

import com.fenvaro.weather16_new.ui.activity.JpWeatherInfoActivity;

public class JpWeatherInfoHeaderClickListener implements View.OnClickListener {
    public final JpWeatherReportCard holder;

    public JpWeatherInfoHeaderClickListener(JpWeatherReportCard holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View target) {
        Context context = holder.itemView.getContext();
        // The holder's list position is passed to the activity as the city index.
        int cityIndex = holder.findPosition();
        JpWeatherInfoActivity.startVolcanoOrTyphoon(context, cityIndex, 2);
    }
}
