/*
 * Converts Kotlin metadata protobuf enums for visibility and member kind into the values used by
 * the reflection side. Each conversion is a direct match on the listed constants, with a fixed
 * default for null or unlisted input. The modality mapper argument is accepted by both methods.
 */
package reflect.metadata.mapping

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import xa.m_2
import xa.n_2

object ProtoMemberMapper {
    /**
     * A null or unlisted visibility yields m_2.a, the same result as PRIVATE.
     */
    fun mapVisibility(modalityMapper: ProtoModalityMapper, visibility: ProtoBuf.Visibility?): n_2 =
        when (visibility) {
            ProtoBuf.Visibility.INTERNAL -> m_2.d
            ProtoBuf.Visibility.PRIVATE -> m_2.a
            ProtoBuf.Visibility.PRIVATE_TO_THIS -> m_2.b
            ProtoBuf.Visibility.PROTECTED -> m_2.c
            ProtoBuf.Visibility.PUBLIC -> m_2.e
            ProtoBuf.Visibility.LOCAL -> m_2.f
            else -> m_2.a
        }

    /**
     * A null or unlisted kind is treated as DECLARATION, and each of the four named kinds maps to
     * its like-named descriptor kind.
     */
    fun mapMemberKind(
        modalityMapper: ProtoModalityMapper,
        kind: ProtoBuf.MemberKind?
    ): CallableMemberDescriptor.Kind =
        when (kind) {
            ProtoBuf.MemberKind.DECLARATION -> CallableMemberDescriptor.Kind.DECLARATION
            ProtoBuf.MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
            ProtoBuf.MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
            ProtoBuf.MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
            else -> CallableMemberDescriptor.Kind.DECLARATION
        }
}
