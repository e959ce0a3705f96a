/*
 * Holds one fixed int raw resource id, reached only through the class.
 */
package app.res;

/**
 * Raw resource ids.
 */
@SuppressWarnings({"SpellCheckingInspection", "RedundantSuppression"})
public final class CityListIds {
    private CityListIds() {
    }

    public static final int top_city_list = 2131755010;
}
