// Stand-in for the promotion framework's cross-promotion item (an app offered in the toolbar).
package ed;

public class PromotionItem {
}
