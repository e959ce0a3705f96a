/*
 * Action with no argument or result that may throw any Throwable.
 */
package app.function;

@FunctionalInterface
public interface ThrowingAction {
    void cancel() throws Throwable;
}
