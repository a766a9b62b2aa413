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

class CreateFriendInviteLinkResponse(
    val link: String,
    unknownFields: j_2
) : l_2(ADAPTER, unknownFields) {

    constructor():this("", j_2.i)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateFriendInviteLinkResponse) return false
        // Matching links are not enough; c() must be equal too.
        if (c() != other.c()) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = e
        if (result != 0) return result
        result = c().hashCode()
        // Example: c().hashCode() of 3 and link.hashCode() of 5 give 3 * 37 + 5 = 116.
        result = result * 37 + link.hashCode()
        e = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                add("link=${b_2.h(link)}")
            }
            .joinToString(
                prefix = "CreateFriendInviteLinkResponse{", separator = ", ", postfix = "}"
            )
    }

    class CreateFriendInviteLinkResponseAdapter :
        o_2<CreateFriendInviteLinkResponse>(
            e_2.LENGTH_DELIMITED,
            CreateFriendInviteLinkResponse::class,
            s0_2.PROTO_3, null
        ) {
        override fun j(value: CreateFriendInviteLinkResponse): Int {
            var size = value.c().m()
            // Only a non-empty link is sized and written. f and g use the same test, and d gives
            // "" when field 1 is missing.
            if (value.link != "") size += r.k(1, value.link)
            return size
        }

        override fun f(writer: n0_2, value: CreateFriendInviteLinkResponse) {
            if (value.link != "") r.h(writer, 1, value.link)
            writer.a(value.c())
        }

        override fun g(writer: r0_2, value: CreateFriendInviteLinkResponse) {
            // c() goes first here, the reverse of f, which writes it last.
            writer.e(value.c())
            if (value.link != "") r.i(writer, 1, value.link)
        }

        override fun d(reader: k0_2): CreateFriendInviteLinkResponse {
            var link = ""
            val token = reader.e()
            while (true) {
                when (val tag = reader.i()) {
                    // Each field 1 replaces the previous link, so the last one wins.
                    1 -> link = r.d(reader)
                    -1 -> break
                    else -> reader.o(tag)
                }
            }
            return CreateFriendInviteLinkResponse(link, reader.f(token))
        }
    }

    companion object {
        @JvmField
        val ADAPTER = CreateFriendInviteLinkResponseAdapter()
    }
}
