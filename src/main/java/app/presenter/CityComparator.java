/*
 * Orders City objects so that cities whose countryId equals the default locale's country come
 * before all others. SearchCityPresenter uses it to sort the top-city list it shows for an empty
 * keyword.
 */
package app.presenter;

import java.util.Comparator;
import java.util.Locale;

import model.City;

public class CityComparator implements Comparator {
    public final String countryCode;

    public CityComparator(SearchCityPresenter presenter) {
        // Read once at construction, so a locale change afterwards does not affect an existing
        // comparator.
        this.countryCode = Locale.getDefault().getCountry();
    }

    /**
     * Returns -1, 1 or 0 and never ranks cities within a group: two local or two foreign cities
     * compare equal, so the stable Collections.sort keeps their incoming order. Example: with
     * country "DE", comparing a "DE" city to an "FR" city gives -1.
     */
    @Override
    public int compare(Object first, Object second) {
        int r = 0;
        City city1 = (City)first;
        City city2 = (City)second;
        boolean isLocalCity1 = this.countryCode.equals(city1.countryId);
        boolean isLocalCity2 = this.countryCode.equals(city2.countryId);
        if(isLocalCity1 && isLocalCity2) {
            r = 0;
        } else if(isLocalCity1) {
            r = -1;
        } else if(isLocalCity2) {
            r = 1;
        }

        return r;
    }
}
