// Stand-in for the promotion framework's store of cross-promotion items. No items are ever
// fetched, so cachedItem stays null and nothing is shown.
package ed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class PromotionState {
    public static PromotionItem cachedItem;

    public static void setItems(ArrayList<PromotionItem> items) {
        cachedItem = items == null || items.isEmpty() ? null : items.get(0);
    }

    public static void show(Activity activity) {
    }

    public static void destroy(Context context) {
    }
}
