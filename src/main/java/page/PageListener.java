package page;

/**
 * One section of the air quality page. AirQualityPageHelper passes each page event on to every
 * section; it sets shown before calling onShown or onHidden.
 */
public abstract class PageListener {
    /** True while the page is shown. */
    public boolean shown;

    /** The data of a city changed; bit 0x40 of changedTypes is the air quality. */
    public abstract void onStateChanged(int cityId, int changedTypes, boolean wasCurrent);

    public abstract void onShown();

    public abstract void onHidden();

    /** The city the page shows. */
    public abstract void setCityIndex(int cityIndex);

    public abstract void applyTheme(int textColor, int secondaryTextColor, float textScale, boolean isDark);
}
