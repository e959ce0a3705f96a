package common;

/**
 * A small holder of a kind and two texts, such as the title and body of a volcano report.
 */
public class MapCardBinding {
    public final int kind;
    public Object title;
    public Object body;

    public MapCardBinding(int kind, Object title) {
        this.kind = kind;
        this.title = title;
    }
}
