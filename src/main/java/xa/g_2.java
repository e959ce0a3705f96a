/*
 * Named element with two g_2 accessors and z, which takes an i_2 visitor plus data.
 */
package xa;

public interface g_2 extends ya.a_2 {
    tb.e_2 getName();

    g_2 b();

    g_2 a_7();

    <R, D> R z(i_2<R, D> visitor, D data);
}
