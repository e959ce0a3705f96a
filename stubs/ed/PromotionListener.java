// Stand-in for the promotion framework's listener that receives cross-promotion items.
package ed;

import java.util.ArrayList;

public interface PromotionListener {
    boolean onPromotionItems(ArrayList<PromotionItem> items);
}
