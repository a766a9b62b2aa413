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

class CreateClubInviteLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val club_url: String = "",
    unknownFields: j_2 = j_2.i
) : l_2<CreateClubInviteLinkRequest>(ADAPTER, unknownFields) {
    /**
     * Two messages with equal fields are still unequal if their c() results differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateClubInviteLinkRequest) return false
        if (c() != other.c()) return false
        if (linkData != other.linkData) return false
        if (club_url != other.club_url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + (linkData?.hashCode() ?: 0)
            // The fields are folded with factor 37, and a null linkData adds 0 before club_url is
            // folded in.
            result = result * 37 + club_url.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // linkData is listed only when set, while club_url is always listed, even when empty.
        if (linkData != null) result += """link_data=$linkData"""
        result += """club_url=${b_2.h(club_url)}"""
        return result.joinToString(prefix = "CreateClubInviteLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreateClubInviteLinkRequest> = object :
            o_2<CreateClubInviteLinkRequest>(
                e_2.LENGTH_DELIMITED, 
                CreateClubInviteLinkRequest::class, 
                s0_2.PROTO_3,
                null
            ) {
            override fun j(`value`: CreateClubInviteLinkRequest): Int {
                var size = value.c().m()
                // linkData is counted only when non-null and club_url only when non-empty, which
                // are the same conditions f and g use to write them.
                if (value.linkData != null) size += DeeplinkCommon.ADAPTER.k(1, value.linkData!!)
                if (value.club_url != "") size += o_2.r.k(2, value.club_url)
                return size
            }

            override fun f(writer: n0_2, `value`: CreateClubInviteLinkRequest) {
                if (value.linkData != null) DeeplinkCommon.ADAPTER.h(writer, 1, value.linkData!!)
                if (value.club_url != "") o_2.r.h(writer, 2, value.club_url)
                writer.a(value.c())
            }

            // The c() bytes come first, then tag 2, then tag 1, the reverse of f. A new field must
            // keep this mirror.
            override fun g(writer: r0_2, `value`: CreateClubInviteLinkRequest) {
                writer.e(value.c())
                if (value.club_url != "") o_2.r.i(writer, 2, value.club_url)
                if (value.linkData != null) DeeplinkCommon.ADAPTER.i(writer, 1, value.linkData!!)
            }

            override fun d(reader: k0_2): CreateClubInviteLinkRequest {
                var linkData: DeeplinkCommon? = null
                var club_url: String = ""
                val unknownFields = reader.e()
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        1 -> linkData = DeeplinkCommon.ADAPTER.d(reader)
                        // A club_url that is absent from the input stays "". A repeated tag 2
                        // overwrites the earlier value.
                        2 -> club_url = o_2.r.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return CreateClubInviteLinkRequest(
                    linkData = linkData,
                    club_url = club_url,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
