package fenvaro.lib.weather.ui_helper.api.json;

import java.util.ArrayList;

/**
 * Gson bean of the raw resource fenvaro_net_pic: for each background key word, the picture URLs
 * to pick from. PicUrlCache reads a field by the key word's name.
 */
public class _JsonFenvaroPics {
    public ArrayList<String> sunny_day;
    public ArrayList<String> sunny_night;
    public ArrayList<String> cloudy_day;
    public ArrayList<String> cloudy_night;
    public ArrayList<String> rainy_day;
    public ArrayList<String> rainy_night;
    public ArrayList<String> snowy_day;
    public ArrayList<String> snowy_night;
    public ArrayList<String> foggy_day;
    public ArrayList<String> foggy_night;
    public ArrayList<String> windy_day;
    public ArrayList<String> windy_night;
}
