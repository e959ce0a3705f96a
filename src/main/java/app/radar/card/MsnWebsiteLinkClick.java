package app.radar.card;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.weatherui.WeatherUiApi;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public  class MsnWebsiteLinkClick implements View.OnClickListener {
    public final _MsnRadarMapWebView msnMapView;

    public MsnWebsiteLinkClick(_MsnRadarMapWebView msnMapView) {
        this.msnMapView = msnMapView;
    }

    @Override
    public void onClick(View v) {
        if (WeatherUiApi.isThrottled()) {
            return;
        }
        // The text shown in the divider (the page URL) is opened as a URI. Nothing opens when no
        // installed app can view it.
        Uri uri = Uri.parse(
                ((AppCompatTextView) msnMapView.viewBinding.failedUrlText)
                        .getText().toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            msnMapView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
