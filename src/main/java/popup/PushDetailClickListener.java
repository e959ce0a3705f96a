package popup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvaro.weather16_new.ui.MainActivity;

import app.weather.data.CityData;

/**
 * The detail button of a push dialog: opens the main screen on the pushed city and closes the
 * dialog. type tells the kind of push (0 is the daily push).
 */
public class PushDetailClickListener implements View.OnClickListener {
    public final Context context;
    public final CityData cityData;
    public final Dialog dialog;
    public final int type;

    public PushDetailClickListener(Context context, CityData cityData, Dialog dialog, int type) {
        this.context = context;
        this.cityData = cityData;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("notification_come", true);
        bundle.putInt("city_id", cityData.cityId);
        intent.putExtra("main_activity_intent_data", bundle);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
