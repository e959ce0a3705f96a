package retry;

import android.view.View;

import com.fenvaro.jpweatherinfo.typhoon.OtherCountryTyphoonView;
import com.google.android.material.snackbar.Snackbar;

/**
 * "Try again" of the failed typhoon page: closes the message and loads the page again.
 */
public class RetryClickListener implements View.OnClickListener {
    public final OtherCountryTyphoonView view;
    public final Snackbar snackbar;

    public RetryClickListener(OtherCountryTyphoonView view, Snackbar snackbar) {
        this.view = view;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        view.loadTyphoon(view.countryCode, view.latitude, view.longitude);
    }
}
