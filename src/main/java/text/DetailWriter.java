package text;

/**
 * Starts the text of a detail line from two parts, to which a caller appends more.
 */
public final class DetailWriter {

    /** A builder holding first and then second. */
    public static StringBuilder join(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
