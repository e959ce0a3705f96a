/*
 * Interface with a single method a() returning j0_2; the constant a_5 returns j0_2.a and prints as
 * NO_SOURCE.
 */
package xa;

public interface i0_2 {
    j0_2 a();

    i0_2 a_5 = new i0_2() {
        @Override
        public j0_2 a() {
            return j0_2.a;
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };
}
