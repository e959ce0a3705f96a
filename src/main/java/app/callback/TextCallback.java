/*
 * Callback that also receives string messages besides open and close.
 */
package app.callback;

public interface TextCallback extends Callback {

    void onMessage(String message);

}
