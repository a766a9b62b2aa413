package app.api.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import sj.j_2

/**
 * linkData is null when unset and id is "" when unset. In those states, both are omitted from the
 * encoding.
 */
class CreateCydaRioFriendInviteLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val id: String = "",
    unknownFields: j_2 = j_2.i
) : l_2<CreateCydaRioFriendInviteLinkRequest>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateCydaRioFriendInviteLinkRequest) return false
        if (c() != other.c()) return false
        if (linkData != other.linkData) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            // Fields are folded in declaration order with factor 37, and a null linkData adds 0.
            // For example, a c() hash of 2 with a null linkData gives 2*37 + 0 = 74 before id is
            // folded in.
            result = result * 37 + (linkData?.hashCode() ?: 0)
            result = result * 37 + id.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // linkData is listed only when set, while id is always listed, even when empty.
        if (linkData != null) result += """link_data=$linkData"""
        result += """id=${b_2.h(id)}"""
        return result.joinToString(prefix = "CreateCydaRioFriendInviteLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreateCydaRioFriendInviteLinkRequest> = object :
            o_2<CreateCydaRioFriendInviteLinkRequest>(
                e_2.LENGTH_DELIMITED, 
                CreateCydaRioFriendInviteLinkRequest::class, 
                s0_2.PROTO_3,
                null
            ) {
            override fun j(`value`: CreateCydaRioFriendInviteLinkRequest): Int {
                var size = value.c().m()
                if (value.linkData != null) size += DeeplinkCommon.ADAPTER.k(1, value.linkData!!)
                if (value.id != "") size += o_2.r.k(2, value.id)
                return size
            }

            override fun f(writer: n0_2, `value`: CreateCydaRioFriendInviteLinkRequest) {
                if (value.linkData != null) DeeplinkCommon.ADAPTER.h(writer, 1, value.linkData!!)
                if (value.id != "") o_2.r.h(writer, 2, value.id)
                writer.a(value.c())
            }

            // This writes the c() bytes first and then the fields from tag 2 down to tag 1, the
            // reverse of f. A new field must be placed so that this mirror still holds.
            override fun g(writer: r0_2, `value`: CreateCydaRioFriendInviteLinkRequest) {
                writer.e(value.c())
                if (value.id != "") o_2.r.i(writer, 2, value.id)
                if (value.linkData != null) DeeplinkCommon.ADAPTER.i(writer, 1, value.linkData!!)
            }

            override fun d(reader: k0_2): CreateCydaRioFriendInviteLinkRequest {
                var linkData: DeeplinkCommon? = null
                var id: String = ""
                val unknownFields = reader.e()
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        // A repeated tag 1 replaces the earlier linkData instead of merging with
                        // it, so the last one read wins.
                        1 -> linkData = DeeplinkCommon.ADAPTER.d(reader)
                        2 -> id = o_2.r.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return CreateCydaRioFriendInviteLinkRequest(
                    linkData = linkData,
                    id = id,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
