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

class CreateCydaRioFriendInviteLinkResponse(
    val link: String = "",
    unknownFields: j_2 = j_2.i
) : l_2<CreateCydaRioFriendInviteLinkResponse>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateCydaRioFriendInviteLinkResponse) return false
        if (c() != other.c()) return false
        if (link != other.link) return false
        return true
    }

    /**
     * The hash is cached in e, and 0 means it has not been computed yet. A result of exactly 0 is
     * therefore never kept and is recomputed each time.
     */
    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            // Example: a c() hash of 1 and a link of "a" (hash 97) give 1*37 + 97 = 134.
            result = result * 37 + link.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """link=${b_2.h(link)}"""
        return result.joinToString(prefix = "CreateCydaRioFriendInviteLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreateCydaRioFriendInviteLinkResponse> = object :
            o_2<CreateCydaRioFriendInviteLinkResponse>(
                e_2.LENGTH_DELIMITED, 
                CreateCydaRioFriendInviteLinkResponse::class, 
                s0_2.PROTO_3,
                null
            ) {
            override fun j(`value`: CreateCydaRioFriendInviteLinkResponse): Int {
                var size = value.c().m()
                // An empty link adds nothing, so a message with no c() bytes and an empty link has
                // size 0.
                if (value.link != "") size += o_2.r.k(1, value.link)
                return size
            }

            override fun f(writer: n0_2, `value`: CreateCydaRioFriendInviteLinkResponse) {
                if (value.link != "") o_2.r.h(writer, 1, value.link)
                writer.a(value.c())
            }

            override fun g(writer: r0_2, `value`: CreateCydaRioFriendInviteLinkResponse) {
                writer.e(value.c())
                // The c() bytes go first here, the opposite of f. Both writers must stay mirrored.
                if (value.link != "") o_2.r.i(writer, 1, value.link)
            }

            override fun d(reader: k0_2): CreateCydaRioFriendInviteLinkResponse {
                var link: String = ""
                val unknownFields = reader.e()
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        // A repeated tag 1 overwrites the earlier link, so the last value read
                        // wins.
                        1 -> link = o_2.r.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return CreateCydaRioFriendInviteLinkResponse(
                    link = link,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
