package airmap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.res.WeatherDataApi;

/** One air quality station on the map (WAQI map bounds feed): its place, AQI value and name. */
public class AirQualityPoint {
    public double latitude;
    public double longitude;
    /** The AQI; -1 when the station reports none. */
    public double value;
    public String label;

    /** The stations inside the box of the two corners. The host and token are the WAQI feed's settings. */
    public static String buildUrl(double lat1, double lon1, double lat2, double lon2) {
        return WeatherDataApi.setting("WaqiHost", "https://api.waqi.info")
                + String.format(Locale.US, "/map/bounds/?latlng=%.6f,%.6f,%.6f,%.6f&token=", lat1, lon1, lat2, lon2)
                + WeatherDataApi.setting("WaqiToken", "YOUR_WAQI_TOKEN");
    }

    /** Reads {"status":"ok","data":[{"lat":..,"lon":..,"aqi":"42","station":{"name":".."}}, ...]}. */
    public static ArrayList<AirQualityPoint> parseList(InputStream inputStream) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = inputStream.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        JSONObject root = new JSONObject(out.toString("UTF-8"));
        if (!"ok".equals(root.optString("status"))) {
            throw new IllegalStateException("status " + root.optString("status"));
        }
        JSONArray data = root.getJSONArray("data");
        ArrayList<AirQualityPoint> points = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            AirQualityPoint point = new AirQualityPoint();
            point.latitude = item.getDouble("lat");
            point.longitude = item.getDouble("lon");
            // A station without a reading sends "-".
            try {
                point.value = Double.parseDouble(item.optString("aqi", "-"));
            } catch (NumberFormatException e) {
                point.value = -1;
            }
            JSONObject station = item.optJSONObject("station");
            point.label = station == null ? "" : station.optString("name", "");
            points.add(point);
        }
        return points;
    }
}
