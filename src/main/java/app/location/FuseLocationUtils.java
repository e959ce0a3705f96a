/*
 * Combines four location sources, all started together, into one answer reported through the
 * inherited listener. The constructor gives every source, in preference order (GPS,
 * GmsLocationUtils, network, passive), one shared listener. That listener records a location in
 * results or a failed source in failed, then runs checkResults. start() resets that state, starts
 * the sources and arms a 4 s timer; until the timer fires or the first source fails, only the
 * first source's location is accepted. Once a winner or total failure is decided, stopLocating()
 * halts every source and submitResult() reports on the main looper.
 */
package app.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class FuseLocationUtils extends LocationProvider {
    /**
     * Order sets preference: when several sources have answered, the earliest in this list wins.
     */
    public final ArrayList<LocationProvider> providers = new ArrayList<>();
    public final HashMap<LocationProvider, Location> results = new HashMap<>();
    public final HashSet<LocationProvider> failed = new HashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by start() and checked by checkResults; a second start() while it is set does nothing.
     */
    public boolean running = false;
    // While set, only the first (preferred) provider's result is accepted
    public boolean delayed = false;
    /**
     * Posted 4 s after start(). It ends the wait for the first source and re-runs checkResults, so
     * a location already held from another source is taken at once.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            FuseLocationUtils.this.delayed = false;
            FuseLocationUtils.checkResults(FuseLocationUtils.this);
        }
    };

    /**
     * Decides, under the instance lock, whether locating is over. First case: the first source has
     * a location, so it wins. Second case: every source has reported, so the earliest source with
     * a location wins, or failure is reported if none has one. Otherwise, once the wait is over,
     * the earliest held location wins. Example: GPS is pending and network answers at 1 s, so its
     * location is held; at 4 s the timer clears delayed and network is submitted, or sooner if GPS
     * fails first.
     */
    public static void checkResults(FuseLocationUtils fuseLocationUtils) {
        synchronized (fuseLocationUtils) {
            if (fuseLocationUtils.running) {
                LocationProvider locationProvider = fuseLocationUtils.providers.get(0);
                Location location = fuseLocationUtils.results.get(locationProvider);
                if (location != null) {
                    // Stopping first clears running, so later callbacks from the sources cannot
                    // trigger a second submission.
                    fuseLocationUtils.stopLocating();
                    fuseLocationUtils.submitResult(locationProvider, location);
                } else if (fuseLocationUtils.results.size() + fuseLocationUtils.failed.size() >= fuseLocationUtils.providers.size()) {
                    if (fuseLocationUtils.results.isEmpty()) {
                        fuseLocationUtils.stopLocating();
                        fuseLocationUtils.submitResult(null, null);
                    } else {
                        Iterator<LocationProvider> it = fuseLocationUtils.providers.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            LocationProvider next = it.next();
                            Location location2 = fuseLocationUtils.results.get(next);
                            if (location2 != null) {
                                fuseLocationUtils.stopLocating();
                                fuseLocationUtils.submitResult(next, location2);
                                break;
                            }
                        }
                    }
                } else {
                    if (fuseLocationUtils.delayed) {
                        // The wait ends early only when the first source has failed; the XOR keeps
                        // delayed true otherwise.
                        fuseLocationUtils.delayed = true ^ fuseLocationUtils.failed.contains(locationProvider);
                    }
                    if (!fuseLocationUtils.delayed && fuseLocationUtils.results.size() > 0) {
                        Iterator<LocationProvider> it2 = fuseLocationUtils.providers.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            LocationProvider next2 = it2.next();
                            Location location3 = fuseLocationUtils.results.get(next2);
                            if (location3 != null) {
                                fuseLocationUtils.stopLocating();
                                fuseLocationUtils.submitResult(next2, location3);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every source shares one listener, so results and failed fill in whatever order the sources
     * report.
     */
    public FuseLocationUtils() {
        this.providers.add(new SdkLocationUtils("gps"));
        this.providers.add(new GmsLocationUtils());
        this.providers.add(new SdkLocationUtils("network"));
        this.providers.add(new SdkLocationUtils("passive"));
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onFailed(LocationProvider locationProvider) {
                Log.d("a", "_FuseLocationUtils.onLocatingFailed: " + locationProvider);
                FuseLocationUtils.this.failed.add(locationProvider);
                FuseLocationUtils.checkResults(FuseLocationUtils.this);
            }

            @Override
            public void onResult(LocationProvider locationProvider, Location location) {
                Log.d("a", "_FuseLocationUtils.onLocatingResult: " + locationProvider + ":" + location.getLatitude() + "," + location.getLongitude());
                FuseLocationUtils.this.results.put(locationProvider, location);
                FuseLocationUtils.checkResults(FuseLocationUtils.this);
            }
        };
        Iterator<LocationProvider> it = this.providers.iterator();
        while (it.hasNext()) {
            it.next().listener = resultListener;
        }
    }

    /**
     * The previous round's results are cleared before the sources start. The removeCallbacks drops
     * a timer left from an earlier round before a fresh 4 s one is posted.
     */
    @Override
    public void start() {
        if (!this.running) {
            this.running = true;
            this.results.clear();
            this.failed.clear();
            this.delayed = true;
            this.handler.removeCallbacks(this.timeoutTask);
            this.handler.postDelayed(this.timeoutTask, 4000L);
            Iterator<LocationProvider> it = this.providers.iterator();
            while (it.hasNext()) {
                it.next().start();
            }
        }
    }

    @Override
    public void stop() {
        stopLocating();
    }

    /**
     * Also cancels the 4 s timer so it cannot re-run checkResults after locating has ended.
     */
    public final void stopLocating() {
        this.running = false;
        this.delayed = false;
        this.handler.removeCallbacks(this.timeoutTask);
        Iterator<LocationProvider> it = this.providers.iterator();
        while (it.hasNext()) {
            it.next().stop();
        }
    }

    /**
     * Reporting is posted to the main looper, so the listener runs after checkResults has returned
     * and released the lock; a null location is reported as failure.
     */
    public final void submitResult(LocationProvider locationProvider, Location location) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (location == null) {
                    notifyFailed();
                    Log.d("a", "_FuseLocationUtils.submitResult: failed");
                    return;
                }
                notifyResult(location);
                Log.d("a", "_FuseLocationUtils.submitResult: " + locationProvider + ":" + location.getLatitude() + "," + location.getLongitude());
            }
        });
    }
}
