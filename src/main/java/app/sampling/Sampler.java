/*
 * Implements SamplingStrategy. The four position checks always return true, while tick, tryEnter
 * and adjust run a cycle over the public fields interval and count. A toggled tick opens a new
 * cycle when count sits on a multiple of interval, and interval then grows by one. tryEnter can
 * start a cycle at the threshold midpoint. paused blocks only tryEnter, and alternate keeps its
 * own call counter.
 */
package app.sampling;

public class Sampler implements SamplingStrategy {
    public int interval;
    public int count = 0;
    public int calls = 0;
    public boolean paused = false;

    public Sampler(int interval) {
        this.interval = interval;
    }

    @Override
    public boolean shouldShow(int position) {
        return true;
    }

    @Override
    public boolean shouldLoad(int position) {
        return true;
    }

    @Override
    public boolean shouldRefresh(int position) {
        return true;
    }

    @Override
    public boolean shouldUpdate(int position) {
        return true;
    }

    @Override
    public boolean tick(boolean toggle) {
        boolean enter = false;
        if (toggle) {
            // Example: with interval 3, count 0 and toggle true, the result is interval 4, count 1
            // and a return of true.
            if (this.count % this.interval != 0) {
                this.count++;
            } else {
                this.interval++;
                this.count = 1;
                enter = true;
            }
        } else if (this.count % this.interval != 0) {
            this.count++;
        }
        return enter;
    }

    @Override
    public boolean tryEnter(int pos, boolean enable) {
        if (this.paused) {
            return false;
        }
        int i = this.count;
        if (i == 0) {
            if (enable) {
                this.interval++;
                // threshold reads the interval that was just raised: interval 4 becomes 5, so
                // count becomes 3.
                this.count = threshold();
                return true;
            }
            return false;
        } else if (i == threshold()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void adjust() {
        int i = this.interval;
        // With interval 5, a count of 4 or 10 resets count to 3, while a count of 7 is left alone.
        if ((i != 0 && i - (this.count % i) < 2) || this.count % this.interval == 0) {
            this.count = this.interval - 2;
        }
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public boolean alternate() {
        boolean alternate = this.calls % 2 == 0;
        this.calls++;
        return alternate;
    }

    // Midpoint of the interval: (interval + 1) / 2, rounded up.
    public final int threshold() {
        int i = this.interval;
        return ((float) (i % 2)) == 1.0f ? (int) Math.ceil(i / 2.0f) : (int) Math.ceil(((i / 2) + (i / 2) + 1) / 2.0f);
    }
}
