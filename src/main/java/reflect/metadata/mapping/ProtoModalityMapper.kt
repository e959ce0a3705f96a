/*
 * Maps protobuf modality to descriptor Modality one-to-one for the four listed values. Null and
 * any other value default to FINAL.
 */
package reflect.metadata.mapping

import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

object ProtoModalityMapper {
    fun mapModality(modality: ProtoBuf.Modality?): Modality =
        when (modality) {
            ProtoBuf.Modality.FINAL -> Modality.FINAL
            ProtoBuf.Modality.OPEN -> Modality.OPEN
            ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
            ProtoBuf.Modality.SEALED -> Modality.SEALED
            else -> Modality.FINAL
        }
}
