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

class CreateClubInviteLinkResponse(
    val link: String,
    unknownFields: j_2
) : l_2(ADAPTER, unknownFields) {

    constructor():this("", j_2.i)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateClubInviteLinkResponse) return false
        // c() must match too, not just link.
        if (c() != other.c()) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = e
        if (result != 0) return result
        result = c().hashCode()
        // Example: c().hashCode() 1 and link.hashCode() 2 give 1 * 37 + 2 = 39. A result of 0 is
        // never cached, so it is recomputed on each call.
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
                prefix = "CreateClubInviteLinkResponse{", separator = ", ", postfix = "}"
            )
    }

    class CreateClubInviteLinkResponseAdapter :
        o_2<CreateClubInviteLinkResponse>(
            e_2.LENGTH_DELIMITED,
            CreateClubInviteLinkResponse::class,
            s0_2.PROTO_3, null
        ) {
        override fun j(value: CreateClubInviteLinkResponse): Int {
            var size = value.c().m()
            // An empty link is neither counted nor written. d defaults it to "", so it still
            // round-trips. j, f and g must share this check or the size disagrees with the bytes.
            if (value.link != "") size += r.k(1, value.link)
            return size
        }

        override fun f(writer: n0_2, value: CreateClubInviteLinkResponse) {
            if (value.link != "") r.h(writer, 1, value.link)
            writer.a(value.c())
        }

        override fun g(writer: r0_2, value: CreateClubInviteLinkResponse) {
            writer.e(value.c())
            if (value.link != "") r.i(writer, 1, value.link)
        }

        override fun d(reader: k0_2): CreateClubInviteLinkResponse {
            var link = ""
            val token = reader.e()
            while (true) {
                when (val tag = reader.i()) {
                    // A repeated field 1 overwrites the earlier value, so the last one wins.
                    1 -> link = r.d(reader)
                    -1 -> break
                    else -> reader.o(tag)
                }
            }
            return CreateClubInviteLinkResponse(link, reader.f(token))
        }
    }

    companion object {
        @JvmField
        val ADAPTER = CreateClubInviteLinkResponseAdapter()
    }
}
