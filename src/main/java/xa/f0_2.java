/*
 * Extends b0_2 with an ec.d_2 value and a substitution returning another f0_2.
 */
package xa;

import kc.y0_2;

public interface f0_2 extends b0_2 {
    ec.d_2 getValue();

    f0_2 c_6(y0_2 substitutor);
}
