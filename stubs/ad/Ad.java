// Stand-in for the promotion framework's base ad type.
package ad;

public abstract class Ad {
}
