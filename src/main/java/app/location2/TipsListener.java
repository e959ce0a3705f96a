/*
 * Receives the confirm or cancel choice from the location tips dialog's buttons.
 */
package app.location2;

public interface TipsListener {

    void onConfirm();

    void cancel();
}
