/*
 * Mutable record of title, index, subtitle and count; the constructor's iconId argument is stored
 * as subtitle.
 */
package app.model;

public class ItemRecord {
    public String title;
    public int index;
    public String subtitle;
    public int count;

    public ItemRecord(String title, int index, String iconId, int count) {
        this.title = title;
        this.index = index;
        this.subtitle = iconId;
        this.count = count;
    }
}
