/*
 * Progress events that LocationPermissionRequester and StateObserver report while a location
 * request runs.
 */
package app.location2;

public interface LocationCallback2 {

    void onConfirm();

    void onShowWaiting();

    void onResult(boolean success);

    void onDenied();

    void onTimeout();

}
