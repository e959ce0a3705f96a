/*
 * Extends j_2 and redeclares b() with the same g_2 return type.
 */
package xa;

public interface h_2 extends j_2 {
    @Override
    g_2 b();
}
