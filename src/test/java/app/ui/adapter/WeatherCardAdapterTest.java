/*
 * Runs the main screen under Robolectric and checks its forecast cards against the test weather
 * server. Each test adds a city through MainScreen, opens the activity, and reads the
 * RecyclerView's attached children through page, which records their view types in order and keys
 * their holders by class. Expected values are recomputed from WeatherServer for the same place and
 * instant, then compared with view text, binding fields or the WebView's last URL. The data source
 * is global state: the dew point test switches it and sets it back for the others.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.text.SimpleDateFormat;

import astronomy.SunMoonCalculator;
import astronomy.SunTimes;
import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.weather16_new.ui.widgets.SunMoonViewLayout;
import app.ui.binding.TodayHolderBinding;
import utils.WeatherUtils;

import app.forecast.cards.BaseCardViewHolder;
import app.forecast.cards.WeatherDetailsCard;
import app.ui.binding.LifeIndexHolderBinding;
import app.ui.binding.RadioCardBinding;
import model.City;
import model.HourlyForecast;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

import static org.robolectric.Shadows.shadowOf;

/** The city page shows its cards in the code's order, each with the server's values for the city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h12000dp")
public class WeatherCardAdapterTest {

    /**
     * Sees only the children the list has attached, in child order, and appends each view type to
     * the caller's list. In the LinkedHashMap a second holder of an already seen class replaces
     * the first while keeping the first one's position.
     */
    private static Map<Class<?>, BaseCardViewHolder<?>> page(MainActivity activity, List<Integer> types) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        Map<Class<?>, BaseCardViewHolder<?>> holders = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            BaseCardViewHolder<?> holder = (BaseCardViewHolder<?>) list.getChildViewHolder(list.getChildAt(i));
            types.add(holder.getItemViewType());
            holders.put(holder.getClass(), holder);
        }
        return holders;
    }

    /**
     * Concatenates the text of every shown TextView in the subtree, depth first, each followed by
     * '|'. For example "AQI" then "42" gives "AQI|42|", so a search for "|42|" matches a whole
     * field and not part of "142". A view whose ancestors are hidden is not shown, so its text is
     * skipped.
     */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Depth first: returns the first WebView met, or null when the subtree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void cardsShowTheServersValuesForTheCity() {
        City city = MainScreen.addCity("Lisbon");
        MainActivity activity = MainScreen.open(null);
        List<Integer> types = new ArrayList<>();
        Map<Class<?>, BaseCardViewHolder<?>> cards = page(activity, types);
        // The card order for a city outside Japan. The Japan test expects the same list with 50,
        // 103, 51, 52, 53 inserted after the 5.
        assertEquals(List.of(1, 3, 4, 101, 6, 5, 10, 102, 11, 12, 13, 15, 103, 14, 8, 99), types);

        WeatherServer.Place place = new WeatherServer.Place(city.latitude, city.longitude);
        long now = System.currentTimeMillis();
        // The instant twelve hours after the city's local midnight, by the server's reckoning, at
        // which the UV and rain values are read.
        long noon = WeatherServer.localMidnight(place, now) + 12 * 3600000L;

        // the index is the server's at the time its answer gives
        BaseCardViewHolder<?> aqiCard = cards.get(app.forecast.cards.AqiViewHolder.class);
        String aqi = texts(aqiCard.itemView);
        // The card's value is the server's PM2.5 at the item's updateTime, doubled and rounded:
        // 20.3 gives 41, searched for as "|41|". Using updateTime instead of now keeps the check
        // stable if the clock has moved since the fetch.
        assertTrue(aqi, aqi.contains("|" + Math.round(WeatherServer.pm25(place, aqiCard.item.getAirQuality().updateTime) * 2) + "|"));

        int uv = WeatherServer.uvIndex(place, noon);
        RadioCardBinding uvCard = (RadioCardBinding) cards.get(app.forecast.cards.UvIndexCard.class).binding;
        // The label must end with the server's text for the level, then " Lv " and the level
        // itself.
        assertTrue(uvCard.nowText.getText().toString().endsWith(WeatherServer.uvText(uv) + " Lv " + uv));

        // the wind chart labels its points with their hours
        app.forecast.cards.WindTrendViewHolder wind = (app.forecast.cards.WindTrendViewHolder) cards.get(app.forecast.cards.WindTrendViewHolder.class);
        // The first hour left by filterHourlyForecasts. Its label must match the app's hour format
        // set to the city's zone, not the device's default zone.
        HourlyForecast firstHour = WeatherUtils.filterHourlyForecasts(wind.item.getDailyForecasts()).get(0);
        SimpleDateFormat hour = WeatherUtils.createHourFormat();
        hour.setTimeZone(TimeZone.getTimeZone(city.timezoneName));
        assertEquals(hour.format(firstHour.time), wind.trendAdapter.formatLabel(firstHour));

        // The larger of the chances at noon and ten hours later: 30 and 45 give 45, expected as
        // the suffix " 45.0%".
        int rain = Math.max(WeatherServer.precipChance(place, noon), WeatherServer.precipChance(place, noon + 10 * 3600000L));
        RadioCardBinding rainCard = (RadioCardBinding) cards.get(app.forecast.cards.RainfallCard.class).binding;
        // Locale.US keeps the decimal separator a point whatever the device locale.
        assertTrue(rainCard.nowText.getText().toString().endsWith(String.format(Locale.US, " %.1f%%", (float) rain)));

        // the six life-index slots hold six different indexes of today, each with today's category
        Map<String, String> today = new LinkedHashMap<>();
        // Today's indexes, keyed by Name. If a name comes twice, its later Category wins.
        for (Object o : WeatherServer.accuIndices(place, 1)) {
            Map<?, ?> index = (Map<?, ?>) o;
            today.put((String) index.get("Name"), (String) index.get("Category"));
        }
        LifeIndexHolderBinding life = (LifeIndexHolderBinding) cards.get(app.forecast.cards.LifeIndexViewHolder.class).binding;
        List<String> shown = new ArrayList<>();
        for (ViewGroup row : new ViewGroup[]{life.firstRow, life.secondRow}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                String title = ((TextView) row.getChildAt(i).findViewById(R.id.item_rv_life_index_tv_title)).getText().toString();
                String value = ((TextView) row.getChildAt(i).findViewById(R.id.item_rv_life_index_tv_value)).getText().toString();
                // A title missing from today's map gives null, which fails against any shown text.
                assertEquals(title, today.get(title), value);
                assertTrue(title, !shown.contains(title));
                shown.add(title);
            }
        }
        // Both rows together must hold exactly six slots, and the earlier check keeps their titles
        // distinct.
        assertEquals(6, shown.size());

        // the radar card's web view is given the map of the city's coordinates
        WebView web = findWebView(cards.get(app.forecast.cards.RadarViewHolder.class).itemView);
        // Longitude becomes x and latitude y, with five decimals. Base64.DEFAULT also adds a
        // trailing newline, so the URL must end with that exact encoding, newline included.
        String loc = Base64.encodeToString(String.format(Locale.US, "{\"x\":\"%.5f\",\"y\":\"%.5f\"}",
                city.longitude, city.latitude).getBytes(), Base64.DEFAULT);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("?loc=" + loc));

        // The source card must name AccuWeather, the source the other test restores.
        assertTrue(texts(cards.get(app.forecast.cards.DataSourceViewHolder.class).itemView).contains("ACCU WEATHER"));
    }

    /** The sun/moon card's sunrise, sunset and day length are the app's own sun calculation's for the place and day. */
    @Test
    public void sunCardShowsThePlacesSunTimes() throws Exception {
        List<String> lengths = new ArrayList<>();
        // One place in the northern and one in the southern hemisphere, so their day lengths
        // differ on any date.
        for (double[] ll : new double[][]{{59.91, 10.75}, {-33.87, 151.21}}) {
            MainScreen.addCityAt(ll[0], ll[1]);
            SunMoonViewLayout card = ((TodayHolderBinding) page(MainScreen.open(null), new ArrayList<>())
                    .get(app.forecast.cards.WeatherDetailsCard.class).binding).sunMoonView;
            TimeZone zone = card.cityInfo.cityInfo.timeZone;
            // Recomputed with the card's own timestamp and zone, so card and calculation describe
            // the same day.
            SunTimes sun = new SunMoonCalculator().calculate(CityInfo.createCityInfo(ll[0], ll[1], card.timestamp, zone));
            SimpleDateFormat format = WeatherUtils.getTimeFormat();
            format.setTimeZone(zone);
            String[] shown = {((TextView) card.binding.detail).getText().toString(), ((TextView) card.binding.divider).getText().toString()};
            long[] expected = {sun.sunrise, sun.sunset};
            for (int i = 0; i < 2; i++) {
                // Both strings are parsed with the same format, so any date or second parts the
                // format leaves out drop from both sides. The difference is in whole minutes and
                // may be up to five.
                long minutes = (format.parse(shown[i]).getTime() - format.parse(format.format(expected[i])).getTime()) / 60000;
                assertTrue(shown[i] + " vs " + format.format(expected[i]), Math.abs(minutes) <= 5);
            }
            String length = ((TextView) card.binding.marquee).getText().toString();
            // A length such as "9h 5m" becomes "9h 5", then splits into "9" and "5", giving 9*60+5
            // = 545 minutes.
            String[] hm = length.replace("m", "").split("h ");
            long lengthMinutes = Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1]);
            assertTrue(length, Math.abs(lengthMinutes - (sun.sunset - sun.sunrise) / 60000) <= 5);
            lengths.add(length);
        }
        assertTrue(lengths.toString(), !lengths.get(0).equals(lengths.get(1)));
    }

    @Test
    public void aCityInJapanAlsoGetsTheJapanCards() {
        MainScreen.addCityAt(35.68, 139.69);
        List<Integer> types = new ArrayList<>();
        page(MainScreen.open(null), types);
        // Compared with the Lisbon order, a Japanese city adds 50, 103, 51, 52, 53 after the 5.
        assertEquals(List.of(1, 3, 4, 101, 6, 5, 50, 103, 51, 52, 53, 10, 102, 11, 12, 13, 15, 103, 14, 8, 99), types);
    }

    /** OpenWeather gives no dew point: the details card shows "--" for it. */
    @Test
    public void aMissingDewPointShowsDashes() {
        // A global setting that the doc comment identifies as OpenWeather. It stays in place until
        // it is set back below.
        view.WeatherDataManager.setDatasource(4);
        MainScreen.addCity("Lisbon");
        MainActivity activity = MainScreen.open(null);
        WeatherDetailsCard card = (WeatherDetailsCard) page(activity, new ArrayList<>()).get(WeatherDetailsCard.class);
        List<String> dewPoints = new ArrayList<>();
        // Every row whose key is the dew point label is collected, so the list check also proves
        // there is exactly one such row.
        for (WeatherDetailsCard.ItemHolder holder : card.itemHolders) {
            if (holder.keyView.getText().toString().equals(activity.getString(R.string.w10_data_dew_point))) {
                dewPoints.add(holder.valueView.getText().toString());
            }
        }
        // Set back before the assertion, so a failing check does not leave source 4 for later
        // tests.
        view.WeatherDataManager.setDatasource(1); // the other tests read AccuWeather's values
        assertEquals(List.of("--"), dewPoints);
    }

    /**
     * Stops at any view that isn't shown, so hidden subtrees add nothing. It does not descend into
     * nested RecyclerViews, so items inside inner lists are not tapped.
     */
    private static void clickables(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickables(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The cards after the first three: every tap target opens its screen, and that screen starts. */
    @Test
    public void eachCardsTapOpensAScreenThatStarts() throws Exception {
        MainScreen.addCityAt(35.68, 139.69);
        MainActivity activity = MainScreen.open(null);
        java.util.Set<String> opened = new java.util.TreeSet<>();
        for (BaseCardViewHolder<?> card : page(activity, new ArrayList<>()).values()) {
            // View types 1, 3 and 4 are the first three cards, which this test skips.
            if (card.getItemViewType() == 1 || card.getItemViewType() == 3 || card.getItemViewType() == 4) continue;
            List<View> targets = new ArrayList<>();
            clickables(card.itemView, targets);
            for (View target : targets) {
                Thread.sleep(600); // the app drops taps that come within 500 ms of the last one
                target.performClick();
                // Runs the work the click posted, so the started activity is recorded before it is
                // read.
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                android.content.Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // Keeps only the text after the last dot: ".ui.AqiDetailActivity" becomes
                    // "AqiDetailActivity".
                    opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
                    @SuppressWarnings("unchecked")
                    Class<? extends android.app.Activity> cls = (Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName());
                    // Starts the opened activity with the intent it was given; any failure during
                    // setup fails the test.
                    org.robolectric.Robolectric.buildActivity(cls, next).setup();
                    MainScreen.settle();
                }
            }
        }
        // A TreeSet, so the list is sorted and free of duplicates whatever order the taps came in.
        assertEquals("[AqiDetailActivity, CurrentWeatherActivity, DataSourceChangeActivity, EarthQuakeDetailActivity, "
                        + "HealthLifeActivity, JpWeatherInfoActivity, MoonPhaseActivity, RadarWeatherActivity]",
                opened.toString());
    }
}
