package datasource;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client of the weather data module: an OkHttp client with the builder's timeout.
 */
public class WeatherDataSource implements Call.Factory {
    public final OkHttpClient client;

    public WeatherDataSource(Builder builder) {
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(builder.timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public static class Builder {
        /** Timeout of each connect, read and write. */
        public long timeoutMillis = 30_000L;
    }
}
