/*
 * One feed entry, delivered by the loader and cached as JSON; level holds a parse-type constant,
 * or zero when unrecognised.
 */
package volcano.feed;

public class VolcanoEntry {

    public static final int XML_PARSE_VOLCANO_1 = 1;
    public static final int XML_PARSE_VOLCANO_2 = 2;
    public static final int XML_PARSE_VOLCANO_3 = 3;
    // 地震
    public static final int XML_PARSE_QUAKE_1 = 0x0A;

    public String title; // 标题
    public String content; // 内容

    public String link;
    public String updated;

    public int level;

}
