/*
 * Interface extending Kotlin reflection's CallableMemberDescriptor and r0_2. It adds getter and
 * setter accessors and a substitution taking a y0_2, and narrows the return types of a() and e().
 */
package xa;

import java.util.Collection;
import java.util.List;

import kc.y0_2;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public interface c0_2 extends CallableMemberDescriptor, r0_2 {
    c0_2 a();

    @Override
    Collection<? extends c0_2> e();

    c0_2 c_6(y0_2 substitutor);

    o_2 o0();

    o_2 l0();

    List<kotlin.reflect.jvm.internal.impl.descriptors.d_2> x();

    d0_2 getGetter();

    e0_2 getSetter();

    boolean N();
}
