package fenvaro.lib.weather.weather_data_api.bean.fenvaro;

/**
 * The answer of the proxy-host bootstrap: {"data":{"url":..,"name":..,"timestamp":ms}}.
 */
public class ProxyHostUpdate {
    public Data data;

    public static class Data {
        public String url;
        public String name;
        /** The server's time (ms). */
        public long timestamp;
    }
}
