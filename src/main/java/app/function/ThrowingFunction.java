/*
 * Function from T to R whose apply may throw any Throwable.
 */
package app.function;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T t) throws Throwable;
}
