/*
 * Marker type with one type parameter and no members.
 */
package app.function;

public interface ThrowingMarker<T> {
}
