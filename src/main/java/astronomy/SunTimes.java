package astronomy;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

/**
 * The sun's day at a place (epoch ms; -1 when the event does not happen that day): sunrise and
 * sunset, civil (-6 degrees) and nautical (-12 degrees) twilight, the golden hour (sun below 6
 * degrees) and the blue hour (sun between -4 and -12 degrees).
 */
public class SunTimes {
    public final CityInfo cityInfo;
    public long sunrise;
    public long sunset;
    public long civilDawn;
    public long civilDusk;
    public long nauticalDawn;
    public long nauticalDusk;
    public long goldenHourMorningEnd;
    public long goldenHourEveningStart;
    public long blueHourMorningEnd;
    public long blueHourEveningStart;
    public long blueHourEveningEnd;
    /** The sun stays above the horizon all day. */
    public boolean polarDay;
    /** The sun stays below the horizon all day. */
    public boolean polarNight;

    public SunTimes(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
}
