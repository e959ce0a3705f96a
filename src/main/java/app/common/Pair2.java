/*
 * An immutable pair of values whose equality, hash and text come from both parts, with null parts
 * allowed.
 */
package app.common;

import java.util.Objects;

/** Two values held together, such as hourly and daily forecasts of one refresh. */
public class Pair2<A, B> {

    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> other = (Pair2<?, ?>) o;
        // Objects.equals treats two null parts as equal.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0, so a pair of two nulls hashes to 0.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
