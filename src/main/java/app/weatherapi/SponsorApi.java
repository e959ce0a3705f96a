/*
 * Performs a plain unsigned GET through the shared WeatherDataApi client and returns the body as a
 * stream, or null when the request throws IOException or has no body. Closing the returned stream
 * also closes the response body, so callers must close it.
 */
package app.weatherapi;

import android.util.Log;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.res.WeatherDataApi;

public class SponsorApi {

	public static final int DEFAULT_CODE = 0;
	/**
	 * URLs are logged only when mustInit is set; the URL is used exactly as given, with no
	 * parameters added.
	 */
	public static InputStream openStream(String url) {
		if (WeatherDataApi.mustInit) {
			Log.d("b", "_SponsorApi.io: " + url);
		}
		try {
			Request.Builder builder = new Request.Builder();
			builder.url(url);
			Request request = builder.build();
			Response response = WeatherDataApi.dataSource.newCall(request).execute();

			ResponseBody body = response.body();
			if (body != null) {
				return new SponsorClosingStream(body.byteStream(), body);
			}
			response.close();
		} catch (IOException e) {
			if (WeatherDataApi.mustInit) {
				Log.e("b", "_SponsorApi.io: " + url, e);
			}
		}
		return null;
	}

	// Closes the given resources together with the wrapped stream
	public static class SponsorClosingStream extends FilterInputStream {
		public final Closeable[] closeables;

		public SponsorClosingStream(InputStream in, Closeable... closeable) {
			super(in);
			this.closeables = closeable;
		}

		@Override
		public void close() throws IOException {
			// The wrapped stream closes first, then each closeable in order, and the last
			// IOException raised is rethrown.
			super.close();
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
