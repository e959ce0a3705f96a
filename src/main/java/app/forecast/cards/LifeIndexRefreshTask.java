/*
 * Runnable posted to the life-index holder's handler that unregisters the holder's data callback
 * from the holder's current item.
 */
package app.forecast.cards;

import view.WeatherDataManager;

public class LifeIndexRefreshTask implements Runnable {
    public final LifeIndexViewHolder owner;

    public LifeIndexRefreshTask(LifeIndexViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            WeatherDataManager.removeUpdateCallback(owner.item, owner.dataCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
