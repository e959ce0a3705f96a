/*
 * Settings list holder whose refresh() does nothing unless a subclass overrides it.
 */
package app.settings;

import android.view.View;

public class SettingsHolder extends BaseViewHolder {

    public SettingsHolder(View itemView) {
        super(itemView);
    }

    public void refresh() {

    }
}
