/*
 * Predicate on T whose test may throw any Throwable.
 */
package app.function;

@FunctionalInterface
public interface ThrowingPredicate<T> {
    boolean test(T t) throws Throwable;
}
