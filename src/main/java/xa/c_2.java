/*
 * Interface joining d_2 and f_2 that exposes a ClassKind, Modality and visibility, collections of
 * b_2 and c_2, and several dc.i_2 results, one computed per v0_2 substitution. It narrows b() to
 * g_2 and t() to kc.f0_2.
 */
package xa;

import java.util.Collection;
import java.util.List;

import kc.v0_2;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

/**
 * 表示一个class元素
 */
public interface c_2 extends d_2, f_2 {
    @Override
    g_2 b();

    ClassKind h();

    @Override
    Modality k();

    @Override
    n_2 getVisibility();

    boolean isInline();

    boolean D();

    boolean y();

    boolean E0();

    boolean m();

    Collection<b_2> l();

    q_2<kc.f0_2> w();

    b_2 P();

    dc.i_2 Q();

    dc.i_2 w0();

    dc.i_2 B0();

    dc.i_2 c0(v0_2 substitution);

    c_2 a_6();

    f0_2 F0();

    c_2 S();

    Collection<c_2> K();

    @Override
    List<n0_2> v();

    @Override
    kc.f0_2 t();
}
