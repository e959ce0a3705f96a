/*
 * Extends h_2 with a kc.f0_2 from t(), a self-typed a() and a kc.p0_2.
 */
package xa;

public interface e_2 extends h_2 {
    kc.f0_2 t();

    e_2 a();

    kc.p0_2 j();
}
