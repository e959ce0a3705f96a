/*
 * Plain data holder for a tag's label, level and description, all public and set once by the
 * constructor.
 */
package app.model2;

public class Tag {
    public String label;
    public int level;
    public String description;

    public Tag(int type, int level, String label, String description) {
        this.level = level;
        this.label = label;
        this.description = description;
    }
}
