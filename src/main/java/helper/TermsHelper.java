package helper;

import android.content.Context;

/**
 * Decides whether the splash shows the terms-of-service panel. The splash itself also skips the
 * panel once Start has been tapped.
 */
public final class TermsHelper {

    private TermsHelper() {
    }

    public static boolean shouldShowTerms(Context context) {
        return true;
    }
}
