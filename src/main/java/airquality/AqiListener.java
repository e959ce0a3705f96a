package airquality;

/** Told by AqiManager when the air quality of a city changed. */
public interface AqiListener {
    void onAqiChanged(int cityId);
}
