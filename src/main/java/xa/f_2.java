/*
 * Joins e_2, k_2, t_2 and k0_2<f_2>, adding a list of n0_2 and a flag.
 */
package xa;

import java.util.List;

public interface f_2 extends e_2, k_2, t_2, k0_2<f_2> {
    List<n0_2> v();

    boolean n();
}
