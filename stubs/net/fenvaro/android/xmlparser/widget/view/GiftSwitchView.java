// Stand-in for the promotion framework's toolbar gift icon that cycles through promoted apps.
// With no promotion item it shows nothing; its switch task does nothing.
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import ed.PromotionItem;

public class GiftSwitchView extends AppCompatImageView {
    public final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "GiftSwitch");
        thread.setDaemon(true);
        return thread;
    });
    public ScheduledFuture switchFuture;
    public final long switchPeriod = 3000L;
    public final Runnable switchTask = () -> {
    };

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGift(PromotionItem item) {
    }

    public void clear() {
        if (switchFuture != null) {
            switchFuture.cancel(false);
            switchFuture = null;
        }
        scheduledExecutor.shutdownNow();
    }
}
