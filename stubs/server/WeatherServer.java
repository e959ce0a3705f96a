/*
 * Unlike the real services, nothing here is observed or forecast. handle picks a route by the end
 * of the path, the model functions turn a place and an instant into values, and the route builders
 * shape those values into each provider's JSON or XML, so one place and instant give the same
 * numbers on every route. A path listed in failing answers 500 with an empty body, and an
 * unmatched path answers 404. Any RuntimeException while building an answer, such as a request
 * that names no place, gives 500 with the exception's text.
 */
package server;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the weather servers the app talks to (the proxy host with its AccuWeather and World
 * Weather Online routes, the direct World Weather Online, WeatherBit and OpenWeather APIs, WAQI, the
 * USGS earthquake feed, the JMA feeds and the proxy-host bootstrap). One HTTP server on 127.0.0.1
 * whose every answer is computed from the request: the place (a city key made from its coordinates,
 * or the latitude and longitude), the current time and the number of hours or days asked for.
 * Started by the README's start command and by the tests; {@link #pointAppAt} sets the app's
 * address settings to it.
 */
public final class WeatherServer {
    private static HttpServer server;
    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    /** Requests served, by path: tests read it to tell a fetch from a cache read. */
    public static final Map<String, Integer> hits = new LinkedHashMap<>();
    /** Paths whose next answers are HTTP 500, set by a test to exercise the fallbacks. */
    public static final List<String> failing = new ArrayList<>();

    private WeatherServer() {
    }

    /** Starts the server once and returns its base address, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", WeatherServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the server and points every address setting of the app at it. */
    public static String pointAppAt(Context context) {
        String base = start();
        SharedPreferences api = context.getSharedPreferences("_WeatherDataApiSettings2021", 0);
        api.edit().putString("ProxyUpdateHost", base)
                .putLong("ProxyUpdateHostLast", System.currentTimeMillis())
                .putString("ProxyDefaultHost", base)
                .putString("ProxyFixedHost", base)
                .putString("ProxyBootstrapUrl", base + "/weather/url")
                .putString("WwoHost", base + "/wwo")
                .putString("WeatherBitHost", base + "/weatherbit")
                .putString("OpenWeatherHost", base + "/openweather")
                .putString("WaqiHost", base + "/waqi")
                .putString("UsgsFeedUrl", base + "/usgs/all_day.geojson")
                .putString("JmaEqvolFeedUrl", base + "/jma/eqvol.xml")
                .putString("JmaRssUrl", base + "/jma/jma.rss")
                .putString("JmaAreaUrl", base + "/jma/area.json")
                .commit();
        return base;
    }

    /**
     * No key, token or language parameter is ever read: every route answers in English without an
     * API key, where the real AccuWeather, OpenWeather, WeatherBit, World Weather Online and WAQI
     * APIs reject a request that lacks a valid key.
     */
    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        synchronized (hits) {
            hits.merge(path, 1, Integer::sum);
        }
        byte[] body;
        String type = "application/json";
        int status = 200;
        try {
            Object answer = null;
            String text = null;
            if (failing.contains(path)) {
                status = 500;
                text = "";
            } else if (path.endsWith("/weather/url")) {
                answer = bootstrap(ex);
            } else if (path.endsWith("/accuweather/search")) {
                answer = search(q.get("query"));
            } else if (path.endsWith("/accuweather/latlon")) {
                double[] ll = latLon(q.get("latlon"));
                answer = accuCity(ll[0], ll[1], null);
            } else if (path.endsWith("/accuweather/hourly")) {
                answer = accuHourly(place(q), count(q, "hours", 72));
            } else if (path.endsWith("/accuweather/daily")) {
                answer = accuDaily(place(q), count(q, "days", 15));
            } else if (path.endsWith("/accuweather/alert")) {
                answer = accuAlerts(place(q));
            } else if (path.endsWith("/accuweather/lifeindex")) {
                answer = accuIndices(place(q), count(q, "days", 5));
            } else if (path.endsWith("/accuweather/satellite")) {
                answer = accuSatellite(base(ex), place(q));
            } else if (path.endsWith("/img.png")) {
                type = "image/png";
                body = png(q.get("c"));
                reply(ex, status, type, body);
                return;
            } else if (path.endsWith("/worldweatheronline/aio") || path.endsWith("/weather.ashx")) {
                answer = wwoWeather(place(q), count(q, "num_of_days", 14));
            } else if (path.endsWith("/search.ashx")) {
                answer = wwoSearch(q.get("q"));
            } else if (path.endsWith("/forecast/daily") && path.startsWith("/openweather")) {
                answer = openDaily(place(q), count(q, "cnt", 16));
            } else if (path.endsWith("/forecast/hourly") && path.startsWith("/openweather")) {
                answer = openHourly(place(q), count(q, "cnt", 96));
            } else if (path.startsWith("/weatherbit") && path.endsWith("/forecast/daily")) {
                answer = bitDaily(place(q), count(q, "days", 16));
            } else if (path.startsWith("/weatherbit") && path.endsWith("/forecast/hourly")) {
                answer = bitHourly(place(q), count(q, "hours", 120));
            } else if (path.startsWith("/waqi/feed/geo:")) {
                String[] ll = path.substring("/waqi/feed/geo:".length()).replace("/", "").split(";");
                answer = waqi(new Place(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
            } else if (path.endsWith("/jma/eqvol.xml")) {
                type = "application/atom+xml";
                text = jmaFeed(base(ex));
            } else if (path.endsWith("/jma/area.json")) {
                answer = jmaAreas();
            } else if (path.endsWith("/jma/jma.rss")) {
                type = "application/rss+xml";
                text = jmaRss(base(ex));
            } else if (path.matches(".*/jma/data/\\d+_\\w+\\.xml")) {
                type = "application/xml";
                String[] entry = path.substring(path.lastIndexOf('/') + 1, path.length() - 4).split("_");
                text = jmaReport(Long.parseLong(entry[0]) * 1000, entry[1]);
            } else if (path.startsWith("/waqi/map/bounds")) {
                String[] box = q.get("latlng").split(",");
                answer = obj("status", "ok", "data", waqiStations(Double.parseDouble(box[0]), Double.parseDouble(box[1]),
                        Double.parseDouble(box[2]), Double.parseDouble(box[3])));
            } else if (path.endsWith("/all_day.geojson")) {
                answer = usgs();
            } else {
                status = 404;
                text = "";
            }
            body = (text != null ? text : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        reply(ex, status, type, body);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String base(HttpExchange ex) {
        return "http://127.0.0.1:" + ex.getLocalAddress().getPort();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int count(Map<String, String> q, String key, int dflt) {
        try {
            // A count is clamped to 1..240, and a missing or non-numeric value falls back to the
            // default, because parseInt throws. A request for 30 days therefore gets 30 here,
            // where the real OpenWeather and WeatherBit daily APIs stop at 16.
            return Math.max(1, Math.min(240, Integer.parseInt(q.get(key))));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---- places -------------------------------------------------------------------------------

    /** A place: its coordinates and its whole-hour offset from UTC (from the longitude). */
    public static final class Place {
        final double lat, lon;
        final int offset;

        public Place(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
            // The offset is the longitude divided by 15 and rounded, with no daylight saving,
            // where the real services give the place's civil zone. Longitude 139.69 gives 9.31, so
            // 9 (Etc/GMT-9), and a place at -3.70 gets UTC even where its civil zone is an hour
            // ahead.
            this.offset = (int) Math.round(lon / 15.0);
        }

        String key() {
            return String.format(Locale.US, "k%.4f_%.4f", lat, lon);
        }

        String zoneName() {
            return offset == 0 ? "UTC" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset);
        }

        TimeZone zone() {
            return TimeZone.getTimeZone(zoneName());
        }
    }

    static double[] latLon(String s) {
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    /** The place of a request: its citykey (made by this server), else its latlon / lat+lon / q. */
    static Place place(Map<String, String> q) {
        String key = q.get("citykey");
        if (key != null && key.startsWith("k") && key.contains("_")) {
            String[] p = key.substring(1).split("_");
            return new Place(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        }
        for (String k : new String[]{"latlon", "q", "citykey"}) {
            if (q.get(k) != null && q.get(k).contains(",")) {
                double[] ll = latLon(q.get(k));
                return new Place(ll[0], ll[1]);
            }
        }
        if (q.get("lat") != null && q.get("lon") != null) {
            return new Place(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")));
        }
        if (key != null && !key.isEmpty()) {
            return namedPlace(key);
        }
        throw new IllegalArgumentException("no place in the request");
    }

    /** A name always maps to the same coordinates, spread over the inhabited latitudes. */
    static Place namedPlace(String name) {
        // A name is never looked up as a real place. The CRC32 of the trimmed, lower-case name
        // fixes the coordinates: latitude lies in -40..60 (from the hash mod 10000) and longitude
        // in -180..180 (from the next digits). Names that differ only in case or outer spaces
        // therefore land on the same spot.
        CRC32 crc = new CRC32();
        crc.update(name.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
        long h = crc.getValue();
        double lat = -40 + (h % 10000) / 10000.0 * 100;
        double lon = -180 + ((h / 10000) % 36000) / 100.0;
        return new Place(Math.round(lat * 10000) / 10000.0, Math.round(lon * 10000) / 10000.0);
    }

    static String placeName(Place p) {
        return String.format(Locale.US, "Place %.2f%s %.2f%s", Math.abs(p.lat), p.lat >= 0 ? "N" : "S",
                Math.abs(p.lon), p.lon >= 0 ? "E" : "W");
    }

    // ---- the weather model: every value follows from the place and the time ---------------------

    static int dayOfYear(long t) {
        return (int) ((t / 86400000L) % 365);
    }

    /** Air temperature in degrees Celsius at a place and instant. */
    public static double temperature(Place p, long t) {
        double seasonal = 0.15 * Math.abs(p.lat) * Math.cos(2 * Math.PI * (dayOfYear(t) - 200) / 365.0) * Math.signum(p.lat);
        double localHour = ((t / 3600000.0) + p.offset) % 24;
        double daily = 5 * Math.sin(2 * Math.PI * (localHour - 9) / 24.0);
        // Weather systems pass through: a swing of a few degrees over the days.
        double passing = 3 * Math.sin(t / 86400000.0 * 1.7 + p.lon);
        // This is not forecast data. At the equator the value swings around 30 °C by ±5 over the
        // day, peaking at 15:00 local time, when localHour - 9 is 6, with up to ±3 more from the
        // passing wave. At latitude 50 the base is 10 °C, and the seasonal term adds up to ±7.5.
        return round1(30 - 0.4 * Math.abs(p.lat) + seasonal + daily + passing);
    }

    /** Chance of precipitation (0..100) at a place for the hour holding t. */
    public static int precipChance(Place p, long t) {
        long hour = t / 3600000L;
        double v = Math.sin(p.lat * 0.7 + hour / 9.0) + Math.cos(p.lon * 0.3 + hour / 17.0);
        return (int) Math.round(Math.max(0, Math.min(100, 50 + 30 * v)));
    }

    static int cloudCover(Place p, long t) {
        return Math.min(100, precipChance(p, t) + 10);
    }

    public static double windKmh(Place p, long t) {
        long hour = t / 3600000L;
        return round1(6 + 14 * Math.abs(Math.sin(p.lon * 0.1 + hour / 13.0)));
    }

    static int windDegrees(Place p, long t) {
        long hour = t / 3600000L;
        return (int) (((p.lat + p.lon) * 3 + hour * 5) % 360 + 360) % 360;
    }

    static int humidity(Place p, long t) {
        return 40 + precipChance(p, t) / 2;
    }

    /** Day from sunrise to sunset of the local day; all day in polar day, never in polar night. */
    public static boolean isDay(Place p, long t) {
        long[] sun = sunTimes(p, localMidnight(p, t));
        return sun[2] == 0 ? t >= sun[0] && t < sun[1] : sun[2] > 0;
    }

    // ---- sun and moon: the sunrise equation and a low-precision lunar orbit ----------------------

    static final double RAD = Math.PI / 180;

    /** Days since the epoch J2000.0 (2000-01-01 12:00 UTC) at t. */
    static double j2000Days(long t) {
        return t / 86400000.0 + 2440587.5 - 2451545.0;
    }

    /**
     * Sunrise and sunset of the local day that starts at d0, by the sunrise equation (the sun's
     * centre 0.833 degrees below the horizon): {rise, set, 0}; {0, 0, 1} in polar day and
     * {0, 0, -1} in polar night, when the sun neither rises nor sets.
     */
    public static long[] sunTimes(Place p, long d0) {
        double n = Math.round(j2000Days(d0 + 12 * 3600000L) - 0.0009 + p.lon / 360);
        double jStar = n + 0.0009 - p.lon / 360;
        double m = (357.5291 + 0.98560028 * jStar) % 360;
        double c = 1.9148 * Math.sin(m * RAD) + 0.02 * Math.sin(2 * m * RAD) + 0.0003 * Math.sin(3 * m * RAD);
        double lambda = (m + c + 180 + 102.9372) % 360;
        double transit = jStar + 0.0053 * Math.sin(m * RAD) - 0.0069 * Math.sin(2 * lambda * RAD);
        double dec = Math.asin(Math.sin(lambda * RAD) * Math.sin(23.4397 * RAD));
        double cosW = (Math.sin(-0.833 * RAD) - Math.sin(p.lat * RAD) * Math.sin(dec)) / (Math.cos(p.lat * RAD) * Math.cos(dec));
        if (cosW < -1 || cosW > 1) return new long[]{0, 0, cosW < -1 ? 1 : -1};
        double w = Math.acos(cosW) / RAD / 360;
        return new long[]{fromJ2000(transit - w), fromJ2000(transit + w), 0};
    }

    static long fromJ2000(double days) {
        return Math.round((days + 2451545.0 - 2440587.5) * 86400000.0);
    }

    /** Hours of daylight of the local day that starts at d0. */
    static double dayHours(Place p, long d0) {
        long[] sun = sunTimes(p, d0);
        return sun[2] != 0 ? (sun[2] > 0 ? 24 : 0) : (sun[1] - sun[0]) / 3600000.0;
    }

    /** The moon's altitude in degrees at a place and instant, from its mean orbit and main terms. */
    static double moonAltitude(Place p, long t) {
        double d = j2000Days(t);
        double l = (218.316 + 13.176396 * d + 6.289 * Math.sin((134.963 + 13.064993 * d) * RAD)) * RAD;
        double b = 5.128 * Math.sin((93.272 + 13.229350 * d) * RAD) * RAD;
        double e = 23.4397 * RAD;
        double ra = Math.atan2(Math.sin(l) * Math.cos(e) - Math.tan(b) * Math.sin(e), Math.cos(l));
        double dec = Math.asin(Math.sin(b) * Math.cos(e) + Math.cos(b) * Math.sin(e) * Math.sin(l));
        double hourAngle = (280.16 + 360.9856235 * d + p.lon) * RAD - ra;
        double phi = p.lat * RAD;
        return Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(hourAngle)) / RAD;
    }

    /** Moonrise and moonset within the local day that starts at d0, 0 where the moon doesn't rise or set that day. */
    public static long[] moonTimes(Place p, long d0) {
        long[] times = {0, 0};
        double h0 = 0.133, prev = moonAltitude(p, d0) - h0;
        for (long t = d0 + 600000L; t <= d0 + 86400000L; t += 600000L) {
            double alt = moonAltitude(p, t) - h0;
            int i = prev < 0 && alt >= 0 ? 0 : prev >= 0 && alt < 0 ? 1 : -1;
            if (i >= 0 && times[i] == 0) times[i] = t - Math.round(600000L * alt / (alt - prev));
            prev = alt;
        }
        return times;
    }

    /** The mean synodic month, in days. */
    static final double LUNATION = 29.530588853;

    /** Days since the last new moon at noon of the local day d0, on the mean synodic month. */
    static double moonDays(long d0) {
        double days = (d0 + 12 * 3600000L - 947182440000L) / 86400000.0 % LUNATION;
        return days < 0 ? days + LUNATION : days;
    }

    /** The moon's age: the day of the lunar month, 1 (new moon) to 30. */
    static int moonAge(long d0) {
        return Math.min((int) moonDays(d0) + 1, 30);
    }

    static String moonPhase(long d0) {
        int age = moonAge(d0);
        return age <= 1 ? "New Moon" : age < 8 ? "Waxing Crescent" : age == 8 ? "First Quarter" : age < 15 ? "Waxing Gibbous"
                : age == 15 ? "Full Moon" : age < 23 ? "Waning Gibbous" : age == 23 ? "Last Quarter" : "Waning Crescent";
    }

    /** An epoch second, or null (as the providers send it) for a time the day doesn't have. */
    static Long epoch(long t) {
        return t == 0 ? null : t / 1000;
    }

    public static int uvIndex(Place p, long t) {
        if (!isDay(p, t)) return 0;
        return (int) Math.max(0, Math.round((100 - cloudCover(p, t)) / 100.0 * (11 - Math.abs(p.lat) / 9)));
    }

    /** AccuWeather's icon number for the conditions: sunny, partly sunny, cloudy, showers, snow. */
    public static int accuIcon(Place p, long t) {
        boolean day = isDay(p, t);
        int rain = precipChance(p, t);
        if (rain >= 70) return temperature(p, t) <= 0 ? 22 : (day ? 12 : 39);
        if (rain >= 50) return day ? 6 : 38;
        if (rain >= 30) return day ? 3 : 35;
        return day ? 1 : 33;
    }

    static String phrase(int icon) {
        switch (icon) {
            case 1: return "Sunny";
            case 33: return "Clear";
            case 3: return "Partly sunny";
            case 35: return "Partly cloudy";
            case 6: case 38: return "Mostly cloudy";
            case 12: case 39: return "Showers";
            case 22: return "Snow";
            default: return "Cloudy";
        }
    }

    static String compass(int degrees) {
        String[] names = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        return names[(int) Math.round(degrees / 22.5) % 16];
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static String iso(long t, Place p) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        f.setTimeZone(p.zone());
        return f.format(new Date(t));
    }

    /** The lowest and highest hourly temperature of the local day that starts at d0. */
    static double[] dayRange(Place p, long d0) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int h = 0; h < 24; h++) {
            double v = temperature(p, d0 + h * 3600000L);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return new double[]{min, max};
    }

    public static long localMidnight(Place p, long t) {
        long off = p.offset * 3600000L;
        return ((t + off) / 86400000L) * 86400000L - off;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> value(double v, String unit) {
        return obj("Value", v, "Unit", unit);
    }

    static Map<String, Object> wind(double speed, int degrees) {
        String dir = compass(degrees);
        return obj("Speed", value(speed, "km/h"), "Direction", obj("Degrees", degrees, "Localized", dir, "English", dir));
    }

    // ---- proxy host: AccuWeather routes ----------------------------------------------------------

    static Object bootstrap(HttpExchange ex) {
        return obj("data", obj("url", base(ex), "name", "local", "timestamp", System.currentTimeMillis()));
    }

    static Map<String, Object> accuCity(double lat, double lon, String name) {
        Place p = new Place(lat, lon);
        String n = name != null ? name : placeName(p);
        String countryId = country(p);
        Map<String, Object> country = obj("ID", countryId, "LocalizedName", "Country of " + n, "EnglishName", "Country of " + n);
        return obj("Key", p.key(), "LocalizedName", n, "EnglishName", n,
                "GeoPosition", obj("Latitude", p.lat, "Longitude", p.lon),
                "TimeZone", obj("GmtOffset", (double) p.offset, "Name", p.zoneName()),
                "Country", country,
                "Region", obj("ID", "RG", "LocalizedName", "Region of " + n, "EnglishName", "Region of " + n),
                "AdministrativeArea", obj("ID", "AA", "LocalizedName", "Area of " + n, "EnglishName", "Area of " + n));
    }

    /**
     * Coarse boxes (south, north, west, east) of the countries that the app treats apart (Japan's
     * cards, the typhoon pages, the weather videos); the first box that holds the place names it.
     */
    static final Object[][] COUNTRIES = {
            {"HK", 22.1, 22.6, 113.8, 114.5}, {"TW", 21.9, 25.4, 119.9, 122.1}, {"KR", 33, 38.7, 124.5, 129.6},
            {"JP", 24, 46, 123, 146}, {"GB", 50, 59, -8, 2}, {"DE", 47.3, 55.1, 5.9, 15}, {"FR", 42.3, 51.1, -4.8, 8.2},
            {"IT", 36.6, 47.1, 6.6, 18.5}, {"US", 24.5, 49.4, -125, -66.9}, {"CA", 49.4, 83, -141, -52.6},
            {"AU", -44, -10, 112, 154}, {"NZ", -47.5, -34, 166, 179}, {"BD", 20.6, 26.6, 88.5, 92.7},
            {"PK", 23.6, 37.1, 60.9, 75}, {"IN", 6.5, 35.5, 68, 97.4}, {"TH", 5.6, 20.5, 97.3, 105.6},
            {"VN", 8.4, 23.4, 102.1, 109.5}, {"MY", 0.8, 7.4, 99.6, 119.3}, {"PH", 4.6, 21.1, 116.9, 126.6},
            {"ID", -11, 6, 95, 141}, {"JO", 29.2, 33.4, 34.9, 39.3}, {"EG", 22, 31.7, 24.7, 36.9},
            {"SA", 16.4, 32.2, 34.5, 55.7}, {"MA", 27.7, 35.9, -13.2, -1}, {"NG", 4.3, 13.9, 2.7, 14.7}};

    static String country(Place p) {
        // The country comes only from these coarse boxes, with strict bounds and the first match
        // winning; a place outside every box is ZZ rather than its real country. The KR box lies
        // wholly inside the JP box, so KR is listed first to win there. A latitude of exactly 49.4
        // on the US and CA border matches neither box.
        for (Object[] c : COUNTRIES) {
            if (p.lat > ((Number) c[1]).doubleValue() && p.lat < ((Number) c[2]).doubleValue()
                    && p.lon > ((Number) c[3]).doubleValue() && p.lon < ((Number) c[4]).doubleValue()) {
                return (String) c[0];
            }
        }
        return "ZZ";
    }

    /** A name search finds the place of that name, and the places north and south of it. */
    static List<Object> search(String name) {
        // Unlike a real city search, any non-blank name gives exactly three made-up cities: the
        // hashed place and places one degree north and south of it, clamped to ±89. A blank or
        // missing query gives an empty list.
        List<Object> list = new ArrayList<>();
        if (name == null || name.trim().isEmpty()) return list;
        String n = name.trim();
        Place p = namedPlace(n);
        list.add(accuCity(p.lat, p.lon, n));
        list.add(accuCity(Math.min(89, p.lat + 1), p.lon, "North " + n));
        list.add(accuCity(Math.max(-89, p.lat - 1), p.lon, "South " + n));
        return list;
    }

    static List<Object> accuHourly(Place p, int hours) {
        List<Object> list = new ArrayList<>();
        long start = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        for (int i = 0; i < hours; i++) {
            long t = start + i * 3600000L;
            double temp = temperature(p, t);
            int icon = accuIcon(p, t);
            int rain = precipChance(p, t);
            double w = windKmh(p, t);
            list.add(obj("DateTime", iso(t, p), "EpochDateTime", t / 1000, "WeatherIcon", icon,
                    "IconPhrase", phrase(icon), "IsDaylight", isDay(p, t),
                    "Temperature", value(temp, "C"), "RealFeelTemperature", value(round1(temp - w / 10), "C"),
                    "WetBulbTemperature", value(round1(temp - 2), "C"), "DewPoint", value(round1(temp - (100 - humidity(p, t)) / 5.0), "C"),
                    "Wind", wind(w, windDegrees(p, t)), "WindGust", wind(round1(w * 1.5), windDegrees(p, t)),
                    "RelativeHumidity", humidity(p, t), "Visibility", value(round1(16 - rain / 10.0), "km"),
                    "Ceiling", value(1000 + 100 * (100 - cloudCover(p, t)), "m"),
                    "UVIndex", uvIndex(p, t), "UVIndexText", uvText(uvIndex(p, t)),
                    "PrecipitationProbability", rain, "RainProbability", temp > 0 ? rain : 0,
                    "SnowProbability", temp <= 0 ? rain : 0, "IceProbability", 0,
                    "TotalLiquid", value(round1(rain >= 70 ? rain / 40.0 : 0), "mm"),
                    "Rain", value(round1(rain >= 70 && temp > 0 ? rain / 40.0 : 0), "mm"),
                    "Snow", value(round1(rain >= 70 && temp <= 0 ? rain / 400.0 : 0), "cm"),
                    "Ice", value(0, "mm"), "CloudCover", cloudCover(p, t)));
        }
        return list;
    }

    public static String uvText(int uv) {
        return uv <= 2 ? "Low" : uv <= 5 ? "Moderate" : uv <= 7 ? "High" : uv <= 10 ? "Very High" : "Extreme";
    }

    static Map<String, Object> accuHalfDay(Place p, long t) {
        int icon = accuIcon(p, t);
        int rain = precipChance(p, t);
        double temp = temperature(p, t);
        double w = windKmh(p, t);
        return obj("Icon", icon, "IconPhrase", phrase(icon), "LongPhrase", phrase(icon) + ", wind " + compass(windDegrees(p, t)),
                "PrecipitationProbability", rain, "ThunderstormProbability", rain / 4,
                "RainProbability", temp > 0 ? rain : 0, "SnowProbability", temp <= 0 ? rain : 0, "IceProbability", 0,
                "Wind", wind(w, windDegrees(p, t)), "WindGust", wind(round1(w * 1.5), windDegrees(p, t)),
                "TotalLiquid", value(round1(rain / 20.0), "mm"), "Rain", value(round1(temp > 0 ? rain / 20.0 : 0), "mm"),
                "Snow", value(round1(temp <= 0 ? rain / 200.0 : 0), "cm"), "Ice", value(0, "mm"),
                "HoursOfPrecipitation", round1(rain / 25.0), "HoursOfRain", round1(temp > 0 ? rain / 25.0 : 0),
                "HoursOfSnow", round1(temp <= 0 ? rain / 25.0 : 0), "HoursOfIce", 0.0, "CloudCover", cloudCover(p, t));
    }

    static Object accuDaily(Place p, int days) {
        List<Object> list = new ArrayList<>();
        long midnight = localMidnight(p, System.currentTimeMillis());
        for (int i = 0; i < days; i++) {
            long d0 = midnight + i * 86400000L;
            double[] range = dayRange(p, d0);
            double min = range[0], max = range[1];
            long noon = d0 + 12 * 3600000L;
            int uv = uvIndex(p, noon);
            long[] sun = sunTimes(p, d0), moon = moonTimes(p, d0);
            List<Object> pollen = new ArrayList<>();
            pollen.add(obj("Name", "AirQuality", "Value", 20 + precipChance(p, noon) / 3, "Category", "Good"));
            pollen.add(obj("Name", "UVIndex", "Value", uv, "Category", uvText(uv)));
            for (String n : new String[]{"Grass", "Mold", "Ragweed", "Tree"}) {
                pollen.add(obj("Name", n, "Value", (int) (Math.abs(p.lat) + i) % 12, "Category", "Low"));
            }
            list.add(obj("Date", iso(d0, p), "EpochDate", (d0 + 7 * 3600000L) / 1000, "HoursOfSun", round1(dayHours(p, d0) * (100 - cloudCover(p, noon)) / 100.0),
                    "Sun", obj("EpochRise", epoch(sun[0]), "EpochSet", epoch(sun[1])),
                    "Moon", obj("EpochRise", epoch(moon[0]), "EpochSet", epoch(moon[1]), "Age", moonAge(d0)),
                    "Temperature", obj("Minimum", value(round1(min), "C"), "Maximum", value(round1(max), "C")),
                    "RealFeelTemperature", obj("Minimum", value(round1(min - 2), "C"), "Maximum", value(round1(max + 1), "C")),
                    "RealFeelTemperatureShade", obj("Minimum", value(round1(min - 2), "C"), "Maximum", value(round1(max - 1), "C")),
                    "DegreeDaySummary", obj("Heating", value(Math.max(0, Math.round(18 - (min + max) / 2)), "C"),
                            "Cooling", value(Math.max(0, Math.round((min + max) / 2 - 18)), "C")),
                    "AirAndPollen", pollen,
                    "Day", accuHalfDay(p, noon), "Night", accuHalfDay(p, d0 + 22 * 3600000L)));
        }
        long first = midnight + 12 * 3600000L;
        return obj("Headline", obj("Text", phrase(accuIcon(p, first)) + " today, high " + Math.round(temperature(p, midnight + 15 * 3600000L)) + "°"),
                "DailyForecasts", list);
    }

    /** One alert for the strongest wind of the next day, when the gusts pass 25 km/h. */
    public static List<Object> accuAlerts(Place p) {
        // The only alert is a made-up wind advisory. The gust is 1.5 times the model wind over the
        // next 24 hours from now, so a peak wind of 18 km/h gives 27 km/h gusts and an alert of
        // priority 2, while 16 km/h gives 24 and no alert. Official warnings of any other kind
        // never appear.
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        double strongest = 0;
        long at = now;
        for (int h = 0; h < 24; h++) {
            double g = windKmh(p, now + h * 3600000L) * 1.5;
            if (g > strongest) {
                strongest = g;
                at = now + h * 3600000L;
            }
        }
        if (strongest > 25) {
            String text = String.format(Locale.US, "Wind gusts up to %.0f km/h", strongest);
            list.add(obj("AlertID", (int) (Math.abs(p.lat * 1000 + p.lon) % 100000), "Priority", strongest > 30 ? 1 : 2,
                    "Description", obj("Localized", "Wind advisory", "English", "Wind advisory"),
                    "Color", obj("Red", 255, "Green", strongest > 30 ? 64 : 160, "Blue", 0),
                    "Source", "Local weather service",
                    "Area", List.of(obj("Name", placeName(p), "EpochStartTime", (at - 3 * 3600000L) / 1000, "EpochEndTime", (at + 3 * 3600000L) / 1000,
                            "StartTime", iso(at - 3 * 3600000L, p), "EndTime", iso(at + 3 * 3600000L, p),
                            "Summary", text, "Text", text + " around " + iso(at, p).substring(11, 16),
                            "LastAction", obj("Localized", "New", "English", "New")))));
        }
        return list;
    }

    static final String[][] INDICES = {
            {"2", "Running", "true"}, {"4", "Hiking", "true"}, {"5", "Biking", "true"}, {"11", "Beach & Pool", "true"},
            {"15", "Lawn Mowing", "true"}, {"21", "Air Travel", "true"}, {"25", "Arthritis", "false"},
            {"26", "Common Cold", "false"}, {"30", "Flu", "false"}, {"32", "Migraine Headache", "false"}, {"36", "Fishing", "true"},
    };

    public static List<Object> accuIndices(Place p, int days) {
        // Every index shares one comfort score per day: 10 - |noon temperature - 20|/3 - rain
        // chance/20, taken from 10 where Ascending is false, then clamped to 0..10. At 26 °C and
        // 40% rain the score is 10 - 2 - 2 = 6, so Running is 6 (Good, CategoryValue 3) and Flu is
        // 4 (Fair).
        List<Object> list = new ArrayList<>();
        long midnight = localMidnight(p, System.currentTimeMillis());
        for (int i = 0; i < days; i++) {
            long noon = midnight + i * 86400000L + 12 * 3600000L;
            double comfort = 10 - Math.abs(temperature(p, noon) - 20) / 3 - precipChance(p, noon) / 20.0;
            for (String[] idx : INDICES) {
                boolean asc = Boolean.parseBoolean(idx[2]);
                double v = round1(Math.max(0, Math.min(10, asc ? comfort : 10 - comfort)));
                String cat = v >= 8 ? "Excellent" : v >= 6 ? "Good" : v >= 4 ? "Fair" : "Poor";
                list.add(obj("Name", idx[1] + " Forecast", "ID", Integer.parseInt(idx[0]), "Ascending", asc,
                        "LocalDateTime", iso(midnight + i * 86400000L + 7 * 3600000L, p),
                        "EpochDateTime", (midnight + i * 86400000L + 7 * 3600000L) / 1000,
                        "Value", v, "Category", cat, "CategoryValue", (int) Math.ceil(v / 2),
                        "Text", idx[1] + " conditions are " + cat.toLowerCase(Locale.US)));
            }
        }
        return list;
    }

    static Object accuSatellite(String base, Place p) {
        // The images are six tiles at half-hour steps, ending at the current half hour. Each is a
        // flat grey picture served by this server, whose shade follows the model cloud cover at
        // that time rather than any real cloud.
        List<Object> images = new ArrayList<>();
        long now = System.currentTimeMillis() / 1800000L * 1800000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 5; i >= 0; i--) {
            long t = now - i * 1800000L;
            images.add(obj("Date", f.format(new Date(t)), "Url", base + "/accuweather/satellite/img.png?c=" + cloudCover(p, t)));
        }
        return obj("Satellite", obj("Images", images));
    }

    /** A 16x16 grey PNG, lighter for more cloud. */
    static byte[] png(String cloud) {
        // The grey level is 60 + cloud × 19 / 10 in integer arithmetic, so c=50 gives 155 and
        // c=100 gives 250. A missing or non-numeric c gives 128.
        int grey;
        try {
            grey = 60 + Integer.parseInt(cloud) * 19 / 10;
        } catch (RuntimeException e) {
            grey = 128;
        }
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size * 3; x++) raw.write(grey);
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        out.writeBytes(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- World Weather Online ---------------------------------------------------------------------

    static String f(double v) {
        return String.valueOf(Math.round(v));
    }

    static String ampm(long t, Place p) {
        SimpleDateFormat f = new SimpleDateFormat("hh:mm a", Locale.US);
        f.setTimeZone(p.zone());
        return f.format(new Date(t));
    }

    static Object wwoWeather(Place p, int days) {
        List<Object> weather = new ArrayList<>();
        long midnight = localMidnight(p, System.currentTimeMillis());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(p.zone());
        for (int i = 0; i < days; i++) {
            long d0 = midnight + i * 86400000L;
            List<Object> hourly = new ArrayList<>();
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            for (int h = 0; h < 24; h += 3) {
                long t = d0 + h * 3600000L;
                double c = temperature(p, t);
                min = Math.min(min, c);
                max = Math.max(max, c);
                int rain = precipChance(p, t);
                double w = windKmh(p, t);
                int code = rain >= 70 ? (c <= 0 ? 338 : 302) : rain >= 50 ? 119 : rain >= 30 ? 116 : 113;
                hourly.add(obj("time", String.valueOf(h * 100), "tempC", f(c), "tempF", f(c * 1.8 + 32),
                        "windspeedKmph", f(w), "winddirDegree", String.valueOf(windDegrees(p, t)), "winddir16Point", compass(windDegrees(p, t)),
                        "winddir", compass(windDegrees(p, t)), "weatherCode", String.valueOf(code),
                        "weatherDesc", List.of(obj("value", phrase(accuIcon(p, t)))),
                        "precipMM", String.valueOf(round1(rain >= 70 ? rain / 40.0 : 0)), "humidity", String.valueOf(humidity(p, t)),
                        "visibility", f(16 - rain / 10.0), "pressure", f(1013 - rain / 5.0), "cloudcover", String.valueOf(cloudCover(p, t)),
                        "HeatIndexC", f(c + 1), "DewPointC", f(c - (100 - humidity(p, t)) / 5.0), "WindChillC", f(c - w / 10),
                        "WindGustKmph", f(w * 1.5), "FeelsLikeC", f(c - w / 10), "uvIndex", String.valueOf(uvIndex(p, t)),
                        "chanceofrain", String.valueOf(c > 0 ? rain : 0), "chanceofsnow", String.valueOf(c <= 0 ? rain : 0),
                        "chanceoffrost", String.valueOf(c <= 2 ? 50 : 0), "chanceofthunder", String.valueOf(rain / 4),
                        "chanceofwindy", String.valueOf((int) Math.min(100, w * 3)), "chanceofovercast", String.valueOf(cloudCover(p, t)),
                        "chanceofsunshine", String.valueOf(100 - cloudCover(p, t)), "chanceofhightemp", String.valueOf(c > 30 ? 60 : 0),
                        "chanceoffog", "0", "isdaytime", isDay(p, t) ? "yes" : "no"));
            }
            long noon = d0 + 12 * 3600000L;
            long[] sun = sunTimes(p, d0), moon = moonTimes(p, d0);
            weather.add(obj("date", day.format(new Date(d0)), "maxtempC", f(max), "maxtempF", f(max * 1.8 + 32),
                    "mintempC", f(min), "mintempF", f(min * 1.8 + 32), "sunHour", String.valueOf(round1(dayHours(p, d0) * (100 - cloudCover(p, noon)) / 100.0)),
                    "uvIndex", String.valueOf(uvIndex(p, noon)),
                    "astronomy", List.of(obj("sunrise", sun[0] == 0 ? "No sunrise" : ampm(sun[0], p), "sunset", sun[1] == 0 ? "No sunset" : ampm(sun[1], p),
                            "moonrise", moon[0] == 0 ? "No moonrise" : ampm(moon[0], p), "moonset", moon[1] == 0 ? "No moonset" : ampm(moon[1], p),
                            "moon_phase", moonPhase(d0), "moon_illumination", f(50 * (1 - Math.cos(2 * Math.PI * moonDays(d0) / LUNATION))))),
                    "hourly", hourly));
        }
        return obj("data", obj("weather", weather));
    }

    static Object wwoSearch(String q) {
        List<Object> result = new ArrayList<>();
        if (q != null && !q.trim().isEmpty()) {
            Place p;
            String name;
            if (q.contains(",")) {
                double[] ll = latLon(q);
                p = new Place(ll[0], ll[1]);
                name = placeName(p);
            } else {
                name = q.trim();
                p = namedPlace(name);
            }
            result.add(obj("areaName", List.of(obj("value", name)), "country", List.of(obj("value", "Country of " + name)),
                    "region", List.of(obj("value", "Region of " + name)),
                    "latitude", String.format(Locale.US, "%.4f", p.lat), "longitude", String.format(Locale.US, "%.4f", p.lon),
                    "timezone", obj("offset", String.valueOf((double) p.offset), "zone", p.zoneName())));
        }
        return obj("search_api", obj("result", result));
    }

    // ---- USGS: the earthquakes of the last day -------------------------------------------------------

    /** One quake every four hours of the last day, placed and sized from its time. */
    public static Object usgs() {
        // Unlike the USGS feed, which lists the quakes actually recorded, this gives exactly six,
        // one every four hours back from the current UTC hour. Each is placed and sized from its
        // hour number k: latitude (37k mod 140) - 70, longitude (53k mod 360) - 180, magnitude 1 +
        // (k mod 60)/10, depth 10 + k mod 30.
        List<Object> features = new ArrayList<>();
        long now = System.currentTimeMillis() / 3600000L * 3600000L;
        for (int i = 0; i < 6; i++) {
            long t = now - i * 4 * 3600000L;
            long k = t / 3600000L;
            double lat = round1(((k * 37) % 140) - 70), lon = round1(((k * 53) % 360) - 180);
            double mag = round1(1 + (k % 60) / 10.0);
            String place = placeName(new Place(lat, lon));
            features.add(obj("id", "q" + k, "properties", obj("mag", mag, "place", place, "time", t, "magType", "ml",
                    "title", String.format(Locale.US, "M %.1f - %s", mag, place)),
                    "geometry", obj("coordinates", new double[]{lon, lat, 10 + k % 30})));
        }
        return obj("type", "FeatureCollection", "features", features);
    }

    // ---- OpenWeather ------------------------------------------------------------------------------

    static List<Object> weatherEntry(Place p, long t) {
        // Only five condition ids occur here, where the real service uses a much wider set. The
        // rain chance picks them: under 30 is 800, 30..49 is 802, 50..69 is 803, and 70 or more is
        // 501, or 601 at or below freezing.
        int rain = precipChance(p, t);
        boolean day = isDay(p, t);
        int id = rain >= 70 ? (temperature(p, t) <= 0 ? 601 : 501) : rain >= 50 ? 803 : rain >= 30 ? 802 : 800;
        String icon = (id == 800 ? "01" : id == 802 ? "03" : id == 803 ? "04" : id == 501 ? "10" : "13") + (day ? "d" : "n");
        return List.of(obj("id", id, "main", phrase(accuIcon(p, t)), "description", phrase(accuIcon(p, t)).toLowerCase(Locale.US), "icon", icon));
    }

    static Object openHourly(Place p, int hours) {
        // Temperatures are always Celsius and speeds are m/s (km/h divided by 3.6, so 18 km/h
        // becomes 5.0), whatever units parameter is sent. OpenWeather itself answers this way only
        // for units=metric; its default is Kelvin.
        List<Object> list = new ArrayList<>();
        long start = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < hours; i++) {
            long t = start + i * 3600000L;
            double c = temperature(p, t);
            double w = windKmh(p, t) / 3.6;
            int rain = precipChance(p, t);
            list.add(obj("dt", t / 1000, "dt_txt", f.format(new Date(t)),
                    "main", obj("temp", c, "feels_like", round1(c - w / 3), "pressure", 1013 - rain / 5, "humidity", humidity(p, t)),
                    "weather", weatherEntry(p, t), "clouds", obj("all", cloudCover(p, t)),
                    "wind", obj("speed", round1(w), "deg", windDegrees(p, t), "gust", round1(w * 1.5)),
                    "visibility", 10000 - rain * 50, "pop", rain / 100.0,
                    "rain", c > 0 && rain >= 70 ? round1(rain / 40.0) : 0.0, "snow", c <= 0 && rain >= 70 ? round1(rain / 40.0) : 0.0,
                    "sys", obj("pod", isDay(p, t) ? "d" : "n")));
        }
        return obj("cnt", hours, "list", list);
    }

    static Object openDaily(Place p, int days) {
        List<Object> list = new ArrayList<>();
        long midnight = localMidnight(p, System.currentTimeMillis());
        for (int i = 0; i < days; i++) {
            long d0 = midnight + i * 86400000L;
            double[] range = dayRange(p, d0);
            double min = range[0], max = range[1];
            long noon = d0 + 12 * 3600000L;
            double w = windKmh(p, noon) / 3.6;
            int rain = precipChance(p, noon);
            long[] sun = sunTimes(p, d0);
            list.add(obj("dt", noon / 1000, "sunrise", sun[0] / 1000, "sunset", sun[1] / 1000,
                    "temp", obj("day", temperature(p, noon), "min", round1(min), "max", round1(max), "night", temperature(p, d0 + 22 * 3600000L),
                            "eve", temperature(p, d0 + 18 * 3600000L), "morn", temperature(p, d0 + 6 * 3600000L)),
                    "feels_like", obj("day", round1(temperature(p, noon) - w / 3), "night", round1(temperature(p, d0 + 22 * 3600000L) - w / 3),
                            "eve", round1(temperature(p, d0 + 18 * 3600000L) - w / 3), "morn", round1(temperature(p, d0 + 6 * 3600000L) - w / 3)),
                    "pressure", 1013 - rain / 5, "humidity", humidity(p, noon), "weather", weatherEntry(p, noon),
                    "speed", round1(w), "deg", windDegrees(p, noon), "gust", round1(w * 1.5), "clouds", cloudCover(p, noon),
                    "pop", rain / 100.0, "rain", max > 0 ? round1(rain / 20.0) : 0.0, "snow", max <= 0 ? round1(rain / 20.0) : 0.0));
        }
        return obj("cnt", days, "list", list);
    }

    // ---- WAQI air quality ----------------------------------------------------------------------------

    public static double pm25(Place p, long t) {
        // Pollution here is a smooth function of place and day, between 8 and 38. The aqi built
        // from it elsewhere is just twice this value rounded (20 gives 40), not the US AQI scale
        // that WAQI reports.
        return round1(8 + 30 * Math.abs(Math.sin(p.lat * 0.2 + p.lon * 0.05 + t / 86400000.0)));
    }

    static Object waqi(Place p) {
        long now = System.currentTimeMillis() / 1000 * 1000; // the answer's time is in seconds
        double pm25 = pm25(p, now);
        Map<String, Object> iaqi = obj("co", obj("v", round1(pm25 / 10)), "no2", obj("v", round1(pm25 / 2)),
                "o3", obj("v", round1(20 + pm25 / 3)), "pm10", obj("v", round1(pm25 * 1.6)), "pm25", obj("v", pm25),
                "so2", obj("v", round1(pm25 / 8)));
        List<Object> o3 = new ArrayList<>(), pm10 = new ArrayList<>(), pm = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(p.zone());
        for (int i = 0; i < 7; i++) {
            long t = now + i * 86400000L;
            double v = pm25(p, t);
            String d = day.format(new Date(t));
            pm.add(obj("avg", v, "day", d, "max", round1(v * 1.3), "min", round1(v * 0.7)));
            pm10.add(obj("avg", round1(v * 1.6), "day", d, "max", round1(v * 2), "min", round1(v * 1.1)));
            o3.add(obj("avg", round1(20 + v / 3), "day", d, "max", round1(25 + v / 3), "min", round1(15 + v / 3)));
        }
        return obj("status", "ok", "data", obj("aqi", Math.round(pm25 * 2), "dominentpol", "pm25",
                "time", obj("s", iso(now, p), "tz", p.zoneName(), "v", now / 1000), "iaqi", iaqi,
                "forecast", obj("daily", obj("o3", o3, "pm10", pm10, "pm25", pm))));
    }

    /**
     * The stations (one each quarter degree, at most 100) inside the box of two corners, each with
     * the index that the waqi answer gives its place.
     */
    public static List<Object> waqiStations(double lat1, double lon1, double lat2, double lon2) {
        // The stations are a quarter-degree grid, not real sites. A box from 35.1,139.6 to
        // 35.6,140.1 gives latitudes 35.25 and 35.5 and longitudes 139.75 and 140.0, so four
        // stations; the cap of 100 stops the filling row by row.
        List<Object> data = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (double lat = Math.ceil(Math.min(lat1, lat2) * 4) / 4; lat <= Math.max(lat1, lat2) && data.size() < 100; lat += 0.25) {
            for (double lon = Math.ceil(Math.min(lon1, lon2) * 4) / 4; lon <= Math.max(lon1, lon2) && data.size() < 100; lon += 0.25) {
                Place p = new Place(lat, lon);
                data.add(obj("lat", lat, "lon", lon, "uid", Math.abs(p.key().hashCode()), "aqi", String.valueOf(Math.round(pm25(p, now) * 2)),
                        "station", obj("name", "Station " + placeName(p), "time", iso(now, p))));
            }
        }
        return data;
    }

    // ---- JMA feeds: the latest volcano and quake reports, one each six hours --------------------------

    static String jmaFeed(String base) {
        // The feed always holds four entries, at the last four six-hour UTC boundaries, with quake
        // and volcano titles alternating and the codes in a fixed order. The real JMA feed lists
        // only the reports actually issued.
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<feed xmlns=\"http://www.w3.org/2005/Atom\">\n<title>eqvol</title>\n");
        long now = System.currentTimeMillis() / 21600000L * 21600000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < 4; i++) {
            long t = now - i * 21600000L;
            String title = i % 2 == 0 ? "Earthquake information" : "Volcano information";
            String code = new String[]{"VXSE53", "VFVO51", "VFVO52", "VFVO53"}[i];
            b.append("<entry><title>").append(title).append("</title><id>").append(base).append("/jma/data/").append(t / 1000)
                    .append(".xml</id><updated>").append(f.format(new Date(t))).append("</updated><author><name>JMA</name></author>")
                    .append("<link type=\"application/xml\" href=\"").append(base).append("/jma/data/").append(t / 1000).append("_").append(code).append(".xml\"/>")
                    .append("<content type=\"text\">").append(title).append(" issued at ").append(f.format(new Date(t))).append("</content></entry>\n");
        }
        return b.append("</feed>\n").toString();
    }

    static String jmaRss(String base) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>JMA</title>\n");
        long now = System.currentTimeMillis() / 21600000L * 21600000L;
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < 4; i++) {
            long t = now - i * 21600000L;
            b.append("<item><title>Weather report ").append(i + 1).append("</title><link>").append(base).append("/jma/report/")
                    .append(t / 1000).append("</link><pubDate>").append(f.format(new Date(t))).append("</pubDate><description>")
                    .append("Report issued at ").append(f.format(new Date(t))).append("</description></item>\n");
        }
        return b.append("</channel></rss>\n").toString();
    }

    /**
     * One report of the eqvol feed, from its time and kind: the quake (VXSE53) or the volcano's
     * information (VFVO51, VFVO53) or eruption (VFVO52), at a place in Japan that follows from the time.
     */
    static String jmaReport(long t, String code) {
        // The place follows from the six-hour slot k: latitude 31 + (37k mod 140)/10 and longitude
        // 130 + (53k mod 140)/10. That keeps it within 31..44.9 N and 130..143.9 E, a coarse box
        // around Japan rather than a real epicentre or volcano.
        long k = t / 21600000L;
        Place p = new Place(round1(31 + (k * 37) % 140 / 10.0), round1(130 + (k * 53) % 140 / 10.0));
        String at = String.format(Locale.US, "%.1fN %.1fE", p.lat, p.lon);
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Report><Head><Title>").append(code)
                .append("</Title><ReportDateTime>").append(iso(t, p)).append("</ReportDateTime></Head><Body>");
        if (code.equals("VXSE53")) {
            double mag = round1(2 + (k % 50) / 10.0);
            b.append("<Earthquake><OriginTime>").append(iso(t, p)).append("</OriginTime><Hypocenter><Area><Name>").append(placeName(p))
                    .append("</Name><Coordinate description=\"").append(at).append(", ").append(10 + k % 30).append(" km deep\"/></Area></Hypocenter>")
                    .append("<Magnitude type=\"Mj\" description=\"M").append(mag).append("\">").append(mag).append("</Magnitude></Earthquake>");
        } else if (code.equals("VFVO52")) {
            b.append("<VolcanoInfo><Item><Areas><Area><Name>Volcano of ").append(placeName(p)).append("</Name><CraterName>Summit crater")
                    .append("</CraterName><CraterCoordinate description=\" at ").append(at).append("\"/></Area></Areas></Item></VolcanoInfo>");
        } else {
            int level = 1 + (int) (k % 5);
            b.append("<VolcanoInfoContent><VolcanoHeadline>Volcano of ").append(placeName(p)).append(": alert level ").append(level)
                    .append("</VolcanoHeadline><VolcanoActivity>Level ").append(level).append(" activity was observed on ").append(iso(t, p))
                    .append(".</VolcanoActivity><VolcanoPrevention>Keep ").append(level).append(" km away from the crater.")
                    .append("</VolcanoPrevention><NextAdvisory>The next report follows when the activity changes.</NextAdvisory></VolcanoInfoContent>");
        }
        return b.append("</Body></Report>\n").toString();
    }

    // ---- WeatherBit -------------------------------------------------------------------------------

    static Map<String, Object> bitWeather(Place p, long t) {
        List<Object> w = weatherEntry(p, t);
        @SuppressWarnings("unchecked") Map<String, Object> e = (Map<String, Object>) w.get(0);
        int id = (Integer) e.get("id");
        return obj("code", id == 800 ? 800 : id == 802 ? 802 : id == 803 ? 803 : id == 501 ? 501 : 601, "description", e.get("main"));
    }

    static Object bitDaily(Place p, int days) {
        List<Object> data = new ArrayList<>();
        long midnight = localMidnight(p, System.currentTimeMillis());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(p.zone());
        for (int i = 0; i < days; i++) {
            long d0 = midnight + i * 86400000L;
            double[] range = dayRange(p, d0);
            double min = range[0], max = range[1];
            long noon = d0 + 12 * 3600000L;
            double w = windKmh(p, noon) / 3.6;
            int rain = precipChance(p, noon);
            long[] sun = sunTimes(p, d0), moon = moonTimes(p, d0);
            data.add(obj("ts", d0 / 1000, "valid_date", day.format(new Date(d0)), "max_temp", round1(max), "min_temp", round1(min),
                    "app_max_temp", round1(max - w / 3), "app_min_temp", round1(min - w / 3),
                    "dewpt", round1(min - 3), "pop", rain, "precip", round1(max > 0 ? rain / 20.0 : 0), "snow", round1(max <= 0 ? rain / 2.0 : 0),
                    "pres", 1013 - rain / 5, "rh", humidity(p, noon), "wind_spd", round1(w), "wind_gust_spd", round1(w * 1.5),
                    "wind_dir", windDegrees(p, noon), "wind_cdir", compass(windDegrees(p, noon)), "clouds", cloudCover(p, noon),
                    "vis", round1(16 - rain / 10.0), "uv", uvIndex(p, noon), "weather", bitWeather(p, noon),
                    "sunrise_ts", epoch(sun[0]), "sunset_ts", epoch(sun[1]), "moonrise_ts", epoch(moon[0]), "moonset_ts", epoch(moon[1]),
                    "moon_phase_lunation", Math.round(moonDays(d0) / LUNATION * 100) / 100.0));
        }
        return obj("city_name", placeName(p), "lat", p.lat, "lon", p.lon, "timezone", p.zoneName(), "data", data);
    }

    static Object bitHourly(Place p, int hours) {
        List<Object> data = new ArrayList<>();
        long start = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        local.setTimeZone(p.zone());
        for (int i = 0; i < hours; i++) {
            long t = start + i * 3600000L;
            double c = temperature(p, t);
            double w = windKmh(p, t) / 3.6;
            int rain = precipChance(p, t);
            data.add(obj("ts", t / 1000, "timestamp_local", local.format(new Date(t)), "pod", isDay(p, t) ? "d" : "n",
                    "temp", c, "app_temp", round1(c - w / 3), "dewpt", round1(c - (100 - humidity(p, t)) / 5.0), "pop", rain,
                    "precip", round1(c > 0 && rain >= 70 ? rain / 40.0 : 0), "snow", round1(c <= 0 && rain >= 70 ? rain / 4.0 : 0),
                    "pres", 1013 - rain / 5, "rh", humidity(p, t), "wind_spd", round1(w), "wind_gust_spd", round1(w * 1.5),
                    "wind_dir", windDegrees(p, t), "wind_cdir", compass(windDegrees(p, t)), "clouds", cloudCover(p, t),
                    "vis", round1(16 - rain / 10.0), "uv", uvIndex(p, t), "weather", bitWeather(p, t)));
        }
        return obj("city_name", placeName(p), "lat", p.lat, "lon", p.lon, "timezone", p.zoneName(), "data", data);
    }

    /** The JMA area table: prefectures hold areas, areas hold groups, groups hold cities. */
    static Object jmaAreas() {
        // The table is 3 prefectures, each with 2 areas of one group, each group holding 2 cities,
        // not JMA's real areas. The codes run like 010000, 010100, then the group 0101001 (its
        // area code plus 1), then the city 0101010.
        Map<String, Object> offices = obj(), c10 = obj(), c15 = obj(), c20 = obj();
        for (int o = 1; o <= 3; o++) {
            String oc = String.format(Locale.US, "%02d0000", o);
            List<String> areas = new ArrayList<>();
            for (int a = 1; a <= 2; a++) {
                String ac = String.format(Locale.US, "%02d%02d00", o, a), gc = ac + "1";
                areas.add(ac);
                List<String> cities = new ArrayList<>();
                for (int c = 1; c <= 2; c++) {
                    String cc = String.format(Locale.US, "%02d%02d%02d0", o, a, c);
                    cities.add(cc);
                    c20.put(cc, obj("name", "City " + o + "-" + a + "-" + c, "enName", "City " + o + "-" + a + "-" + c));
                }
                c15.put(gc, obj("name", "Group " + o + "-" + a, "enName", "Group " + o + "-" + a, "children", cities));
                c10.put(ac, obj("name", "Area " + o + "-" + a, "enName", "Area " + o + "-" + a, "children", List.of(gc)));
            }
            offices.put(oc, obj("name", "Prefecture " + o, "enName", "Prefecture " + o, "children", areas));
        }
        return obj("offices", offices, "class10s", c10, "class15s", c15, "class20s", c20);
    }
}
