/*
 * Loops while isAutoAdvancing stays true, posting the layout's autoAdvanceTask to its handler
 * about every 50 ms, roughly 20 posts per second.
 */
package app.moon.anim;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

public class MoonPhaseRedrawLoop implements Runnable {

    public final MoonPhaseLayout layout;

    public MoonPhaseRedrawLoop(MoonPhaseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        while (layout.isAutoAdvancing) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Removing the task before posting it keeps at most one copy queued.
            layout.handler.removeCallbacks(layout.autoAdvanceTask);
            layout.handler.post(layout.autoAdvanceTask);
        }
    }
}
