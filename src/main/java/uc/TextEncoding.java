package uc;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The default text charset, UTF-8.
 */
public final class TextEncoding {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
