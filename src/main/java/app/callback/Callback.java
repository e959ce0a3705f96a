/*
 * Listener with two notifications, one on opening and one on closing.
 */
package app.callback;

public interface Callback {

    void onOpen();

    void onClose();

}
