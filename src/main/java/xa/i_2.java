/*
 * Generic visitor with one method per element interface, each taking the element and a D value and
 * returning R. g_2.z takes one of these together with a D value.
 */
package xa;

public interface i_2<R, D> {
    R c(w_2 descriptor, D data);

    R f(a0_2 descriptor, D data);

    R i(kotlin.reflect.jvm.internal.impl.descriptors.b_2 descriptor, D data);

    R h(kotlin.reflect.jvm.internal.impl.descriptors.c_2 descriptor, D data);

    R k(c_2 descriptor, D data);

    R g(u_2 descriptor, D data);

    R j(q0 descriptor, D data);

    R l(c0_2 descriptor, D data);

    R d(d0_2 descriptor, D data);

    R m(e0_2 descriptor, D data);

    R e(m0_2 descriptor, D data);

    R a(n0_2 descriptor, D data);

    R b(f0_2 descriptor, D data);


}
