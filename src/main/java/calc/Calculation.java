package calc;

/**
 * A configured astronomical query; execute computes its result.
 */
public interface Calculation {
    Object execute();
}
