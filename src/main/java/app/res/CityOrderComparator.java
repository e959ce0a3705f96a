/*
 * Orders WeatherData by their cityInfo: preferred cities sort before all others, and within each
 * group by ascending order.
 */
package app.res;

import java.util.Comparator;

public class CityOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        WeatherData k1 = (WeatherData) o1;
        WeatherData k2 = (WeatherData) o2;
        if (k1.cityInfo.preferred != k2.cityInfo.preferred) {
            return k1.cityInfo.preferred ? -1 : 1;
        } else {
            // Example: orders 3 and 5 give -2, so the city with order 3 comes first.
            return k1.cityInfo.order - k2.cityInfo.order;
        }
    }
}
