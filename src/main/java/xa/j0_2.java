/*
 * Interface with no methods whose constant a is an empty anonymous instance.
 */
package xa;

public interface j0_2 {
    j0_2 a = new j0_2() {
    };
}
