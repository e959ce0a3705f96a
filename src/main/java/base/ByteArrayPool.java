package base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.weatherapi.SponsorApi;

/**
 * Base of the feed loaders: reads a whole answer into memory as text.
 */
public class ByteArrayPool {
    /** Size in KB the answer buffer starts with. */
    public final int initialKb;

    public ByteArrayPool(int initialKb) {
        this.initialKb = initialKb;
    }

    /** The answer of a GET of url as UTF-8 text, or null when the request fails. */
    public String fetchText(String url) {
        InputStream in = SponsorApi.openStream(url);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(initialKb * 1024);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
