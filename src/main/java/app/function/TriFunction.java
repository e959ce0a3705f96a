/*
 * Declares three type parameters but no methods at all.
 */
package app.function;

public interface TriFunction<T1, T2, R> {
}
