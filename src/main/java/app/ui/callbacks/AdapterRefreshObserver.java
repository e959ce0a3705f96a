/*
 * Each time the observed string value changes, asks the SettingsActivity adapter to rebind the
 * settings row at position 2.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.fenvaro.weather16_new.ui.activity.SettingsActivity;

public class AdapterRefreshObserver implements Observer {
    public final SettingsActivity activity;

    public AdapterRefreshObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String storageStr = (String) o;
        activity.adapter.notifyItemChanged(2);
    }
}
