package calendar;

/**
 * One row of the moon information list: a label and its value.
 */
public class InfoItem {
    public final String title;
    public final String subtitle;

    public InfoItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
