/*
 * Consumer of one value whose accept may throw any Throwable.
 */
package app.function;

@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T t) throws Throwable;
}
