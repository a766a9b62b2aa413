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
 * The link stays "" when unset and is then left out of the encoding, so a missing link and an
 * empty link cannot be told apart.
 */
class CreateCydaRioClubInviteLinkResponse(
    val link: String = "",
    unknownFields: j_2 = j_2.i
) : l_2<CreateCydaRioClubInviteLinkResponse>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateCydaRioClubInviteLinkResponse) return false
        if (c() != other.c()) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in e, and 0 means it has not been computed yet, so a hash that works
        // out to 0 is recomputed on every call.
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + link.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """link=${b_2.h(link)}"""
        return result.joinToString(prefix = "CreateCydaRioClubInviteLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreateCydaRioClubInviteLinkResponse> = object :
            o_2<CreateCydaRioClubInviteLinkResponse>(
                e_2.LENGTH_DELIMITED, 
                CreateCydaRioClubInviteLinkResponse::class, 
                s0_2.PROTO_3,
                null
            ) {
            // The size counts the bytes from c() plus the link field. The link is counted only
            // when non-empty, matching what f and g write.
            override fun j(`value`: CreateCydaRioClubInviteLinkResponse): Int {
                var size = value.c().m()
                if (value.link != "") size += o_2.r.k(1, value.link)
                return size
            }

            override fun f(writer: n0_2, `value`: CreateCydaRioClubInviteLinkResponse) {
                if (value.link != "") o_2.r.h(writer, 1, value.link)
                writer.a(value.c())
            }

            // This writes in the opposite order to f, with the c() bytes first and the field
            // after. Both writers must be changed together when a field is added.
            override fun g(writer: r0_2, `value`: CreateCydaRioClubInviteLinkResponse) {
                writer.e(value.c())
                if (value.link != "") o_2.r.i(writer, 1, value.link)
            }

            override fun d(reader: k0_2): CreateCydaRioClubInviteLinkResponse {
                var link: String = ""
                val unknownFields = reader.e()
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        1 -> link = o_2.r.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return CreateCydaRioClubInviteLinkResponse(
                    link = link,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
