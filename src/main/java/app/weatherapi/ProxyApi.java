/*
 * Opens signed GET requests to a weather proxy and hands back the response bodies as streams. Most
 * requests use a proxy host kept in preferences, which refreshProxyHost replaces from a bootstrap
 * URL at most every three days, with updateLock keeping refreshes from overlapping; callers
 * passing xLocStable use a fixed host instead. Each fetch method collects encoded lang, citykey or
 * latlon pairs, and UrlParams.build appends a server-corrected timestamp, a package hash and a
 * signature. The returned stream must be closed by the caller to release the response, and null
 * means the request failed.
 */
package app.weatherapi;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.fenvaro.ProxyHostUpdate;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;

public class ProxyApi {

	/**
	 * Shared by all callers of getProxyHost so that only one thread runs refreshProxyHost at a
	 * time.
	 */
	public static final ReentrantLock updateLock = new ReentrantLock();

	public static String getProxyHost() {
		// Without a stored host, wait for the refresh; otherwise refresh only if nobody else is doing it
		if (TextUtils.isEmpty(WeatherDataApi.getPreferences().getString("ProxyUpdateHost", null))) {
			updateLock.lock();
			try {
				refreshProxyHost();
			} finally {
				updateLock.unlock();
			}
		} else if (updateLock.tryLock()) {
			try {
				refreshProxyHost();
			} finally {
				updateLock.unlock();
			}
		}
		// If the refresh failed and nothing was ever stored, the ProxyDefaultHost setting is
		// returned.
		return WeatherDataApi.getPreferences().getString("ProxyUpdateHost", WeatherDataApi.setting("ProxyDefaultHost", "https://weather.example"));
	}

	public static void refreshProxyHost() {
		// A stored time of 0 means no refresh has ever succeeded.
		long ts = WeatherDataApi.getPreferences().getLong("ProxyUpdateHostLast", 0);
		long now = System.currentTimeMillis();
		// Refresh at most every three days, or when the stored time lies in the future
		if (ts == 0 || now - ts > 259200000 || ts > now) {
			// The bootstrap query has no parameters of its own, so build starts it with "kxts="
			// and still signs it.
			String url = WeatherDataApi.setting("ProxyBootstrapUrl", "https://appcommon.example/weather/url") + "?" + ProxyApi.UrlParams.build(new ProxyApi.UrlParams());
			// A null stream skips everything below, so ProxyUpdateHostLast stays unchanged and the
			// next call tries again.
			InputStream stream = openStream(url);
			if (stream != null) {
				JsonIoHelper<ProxyHostUpdate> io = new JsonIoHelper<>(new TypeToken<ProxyHostUpdate>() {
				});
				ProxyHostUpdate update = io.readStream(stream);

				WeatherDataApi.collectProxyWeatherUpdateWait("Fenvaro.ProxyHost", now);
				if (update != null && update.data != null && !TextUtils.isEmpty(update.data.url)) {

					// The offset is server time minus local time: a server timestamp of 1,000,500
					// with now at 1,000,000 stores 500, which build later adds to every request
					// timestamp.
					WeatherDataApi.getPreferences().edit()
							.putString("ProxyUpdateHost", update.data.url)
							.putString("ProxyUpdateHostName", update.data.name)
							.putLong("ProxyUpdateHostOffset", update.data.timestamp - now)
							.putLong("ProxyUpdateHostLast", now)
							.apply();

					WeatherDataApi.collectProxyWeatherUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", true);

				} else {
					WeatherDataApi.collectProxyWeatherUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", false);
				}
			}
		}
	}


	public static InputStream fetchHourly(boolean xLocStable, String qCC, String qLoc) {
		// With no stored host this may block on the refresh lock before the request is made.
		String base = baseUrl(xLocStable);
		UrlParams params = new UrlParams();
		UrlParams.addParam(params, "lang", qLoc);
		UrlParams.addParam(params, "citykey", qCC);
		// Returns null on a network error; a non-null stream must be closed to free the
		// connection.
		return openStream(base + "/accuweather/hourly" + "?" + UrlParams.build(params));
	}

	public static InputStream fetchDaily(boolean xLocStable, String qCC, String qLoc) {
		String base = baseUrl(xLocStable);
		UrlParams params = new UrlParams();
		UrlParams.addParam(params, "lang", qLoc);
		UrlParams.addParam(params, "citykey", qCC);
		return openStream(base + "/accuweather/daily" + "?" + UrlParams.build(params));
	}

	public static InputStream fetchAlert(boolean xLocStable, String qCC, String qLoc) {
		String base = baseUrl(xLocStable);
		UrlParams params = new UrlParams();
		UrlParams.addParam(params, "lang", qLoc);
		UrlParams.addParam(params, "citykey", qCC);
		return openStream(base + "/accuweather/alert" + "?" + UrlParams.build(params));
	}

	public static InputStream fetchLifeIndex(boolean xLocStable, String qCC, String qLoc) {
		String base = baseUrl(xLocStable);
		UrlParams params = new UrlParams();
		UrlParams.addParam(params, "lang", qLoc);
		UrlParams.addParam(params, "citykey", qCC);
		return openStream(base + "/accuweather/lifeindex" + "?" + UrlParams.build(params));
	}

	public static InputStream fetchSatellite(boolean xLocStable, String qCC, String qLoc) {
		String base = baseUrl(xLocStable);
		UrlParams params = new UrlParams();
		UrlParams.addParam(params, "lang", qLoc);
		UrlParams.addParam(params, "citykey", qCC);
		return openStream(base + "/accuweather/satellite" + "?" + UrlParams.build(params));
	}

	public static InputStream fetchWorldWeatherOnline(boolean xLocStable, String qCC, double qLat, double qLon, String qLoc) {
		// Locale.US keeps a dot as the decimal separator, so 51.5 and -0.12 give
		// "51.5000000,-0.1200000" whatever the device locale.
		String latLon = String.format(Locale.US, "%.7f,%.7f", qLat, qLon);
		String base = baseUrl(xLocStable);
		UrlParams params = new UrlParams();
		UrlParams.addParam(params, "lang", qLoc);
		UrlParams.addParam(params, "citykey", qCC);
		UrlParams.addParam(params, "latlon", latLon);
		return openStream(base + "/worldweatheronline/aio" + "?" + UrlParams.build(params));
	}

	public static InputStream fetchLatLon(boolean xLocStable, double qLat, double qLon, String qLoc) {
		String latLon = String.format(Locale.US, "%.7f,%.7f", qLat, qLon);
		String base = baseUrl(xLocStable);
		UrlParams params = new UrlParams();
		UrlParams.addParam(params, "lang", qLoc);
		UrlParams.addParam(params, "latlon", latLon);
		return openStream(base + "/accuweather/latlon" + "?" + UrlParams.build(params));
	}

	/**
	 * Holds ready-made "key=value" pairs in insertion order; only the values are percent-encoded.
	 */
	public static class UrlParams {

		public final ArrayList<String> params = new ArrayList<>();

		public static UrlParams addParam(UrlParams params, String key, String value) {
			params.params.add(key + "=" + Uri.encode(value));
			return params;
		}

		// Joins the parameters, adds timestamp and package hash, then signs the query with an MD5 over the app key
		public static String build(UrlParams params) {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < params.params.size(); i++) {
				if (i > 0) b.append("&");
				b.append(params.params.get(i));
			}
			long now = System.currentTimeMillis();
			long proxyHostOffset = WeatherDataApi.getPreferences().getLong("ProxyUpdateHostOffset", 0);
			long ts = now + proxyHostOffset;
			// The leading ampersand is left out when no parameters came before, so the query never
			// starts with "&".
			b.append(params.params.isEmpty() ? "kxts=" : "&kxts=").append(ts);

			// The package name is hashed rather than sent as is.
			String ktpm = ProxyApi.md5(WeatherDataApi.application.getPackageName());
			b.append("&ktpm=").append(ktpm);

			if (WeatherDataApi.mustInit) {
				Log.d("a", "get: ktidSrc=" + b);
			}

			// The signature is the MD5 of the app key followed by the whole query so far, so it
			// covers the parameters, kxts and ktpm; anything appended after this line is not
			// signed.
			String ktid = ProxyApi.md5(Api.getKtId(WeatherDataApi.application) + b);
			b.append("&ktid=").append(ktid);
			return b.toString();
		}
	}

	public static String baseUrl(boolean xLocStable) {
		return xLocStable ? WeatherDataApi.setting("ProxyFixedHost", "https://resweather.example") : ProxyApi.getProxyHost();
	}

	/**
	 * On success the response is not closed here, because closing the returned stream closes its
	 * body.
	 */
	public static InputStream openStream(String url) {
		if (WeatherDataApi.mustInit) {
			Log.d("a", "_FenvaroProxyApi.io: " + url);
		}
		try {
			Request.Builder builder = new Request.Builder();
			builder.url(url);
			Request request = builder.build();
			Response response = WeatherDataApi.dataSource.newCall(request).execute();

			ResponseBody body = response.body();
			if (body != null) {
				return new ProxyClosingStream(body.byteStream(), body);
			}
			// A response without a body is closed at once and the method falls through to null.
			response.close();
		} catch (IOException e) {
			if (WeatherDataApi.mustInit) {
				Log.e("a", "_FenvaroProxyApi.io: " + url, e);
			}
		}
		return null;
	}

	/**
	 * Returns 32 lowercase hex characters; if MD5 is unavailable it throws when mustInit is set
	 * and otherwise returns the input unhashed.
	 */
	public static String md5(String data) {
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			if (WeatherDataApi.mustInit) {
				throw new IllegalStateException(e);
			}
			return data;
		}
		md5.update(data.getBytes());
		byte[] a = md5.digest();
		StringBuilder s = new StringBuilder();
		for (byte b : a) {
			// Negative bytes print as their unsigned value, so -1 becomes "ff" and every byte
			// takes exactly two digits.
			s.append(String.format("%02x", b));
		}
		return s.toString();
	}

	// Closes the given resources together with the wrapped stream
	public static class ProxyClosingStream extends FilterInputStream {
		/**
		 * Closed after the wrapped stream, in array order.
		 */
		public final Closeable[] closeables;

		public ProxyClosingStream(InputStream in, Closeable... closeable) {
			super(in);
			this.closeables = closeable;
		}

		@Override
		public void close() throws IOException {
			super.close();
			// Every closeable is tried even if an earlier one fails; only the last IOException is
			// rethrown.
			IOException ioe = null;
			for (Closeable c : closeables) {
				try {
					c.close();
				} catch (IOException e) {
					ioe = e;
				}
			}
			if (ioe != null) {
				throw ioe;
			}
		}
	}
}
