package api.avatar

import bh.FieldEncoding
import bh.Message
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.Syntax
import sj.ByteString

/**
 * Carries at most one Avatar2. Null means field 1 did not appear in the input.
 */
class EquipItemsResponse(
    avatar: Avatar2? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message(ADAPTER, unknownFields) {
    val avatar: Avatar2? = avatar

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EquipItemsResponse) return false
        if (c() != other.c()) return false
        if (avatar != other.avatar) return false
        return true
    }

    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            // With avatar null, the result is c().hashCode() * 37.
            result = result * 37 + (avatar?.hashCode() ?: 0)
            e = result
        }
        return result
    }

    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        if (avatar != null) fieldValues += "avatar=$avatar"
        return fieldValues.joinToString(separator = ", ", prefix = "EquipItemsResponse{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EquipItemsResponse> = object : ProtoAdapter<EquipItemsResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            EquipItemsResponse::class, 
            Syntax.PROTO_3, 
            null
        ) {
            override fun d(reader: ProtoReader): EquipItemsResponse {
                var avatar: Avatar2? = null
                val token = reader.e()
                while (true) {
                    val tag = reader.i()
                    if (tag == -1) break
                    when (tag) {
                        // A second field 1 in the input replaces the one read earlier rather than
                        // combining with it.
                        1 -> avatar = Avatar2.ADAPTER.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return EquipItemsResponse(
                    avatar = avatar,
                    unknownFields = reader.f(token)
                )
            }

            override fun f(writer: ProtoWriter, value: EquipItemsResponse) {
                // Field 1 is written only when avatar is non-null. g and j apply the same check,
                // so all three paths agree.
                if (value.avatar != null) Avatar2.ADAPTER.h(writer, 1, value.avatar)
                writer.a(value.c())
            }

            override fun g(writer: ReverseProtoWriter, value: EquipItemsResponse) {
                writer.e(value.c())
                if (value.avatar != null) Avatar2.ADAPTER.i(writer, 1, value.avatar)
            }

            override fun j(value: EquipItemsResponse): Int {
                var size = value.c().m()
                if (value.avatar != null) size += Avatar2.ADAPTER.k(1, value.avatar)
                return size
            }
        }
    }
}
