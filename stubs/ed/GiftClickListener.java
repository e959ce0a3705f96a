// Stand-in for the promotion framework's click on the toolbar gift icon, which would open the
// promoted app; with no promotion item there is nothing to open.
package ed;

import android.app.Activity;
import android.view.View;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class GiftClickListener implements View.OnClickListener {
    public final GiftSwitchView view;
    public final Activity activity;

    public GiftClickListener(GiftSwitchView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
