/*
 * Gives Gson the generic list type needed to read the cached entries back.
 */
package volcano.feed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VolcanoListType extends TypeToken<List<VolcanoEntry>> {
}
