/*
 * Extends g_2 with i(), which returns an i0_2 such as i0_2.a_5.
 */
package xa;

public interface j_2 extends g_2 {
    i0_2 i();
}
