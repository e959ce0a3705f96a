/*
 * Clears one city's toolbar state from its owning manager and then posts that city id on the
 * toolbar change event, so observers refresh once the state lapses.
 */
package weather.background;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class RemoveTipTask implements Runnable {

    public final int id;
    public final ToolbarInfoManager owner;

    public RemoveTipTask(ToolbarInfoManager owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        owner.states.remove(id);
        LiveEventBus.get("notifi_toolbar_info_change").post(id);
    }
}
