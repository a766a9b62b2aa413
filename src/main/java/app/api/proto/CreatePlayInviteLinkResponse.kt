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
 * link starts as "" in both the constructor and d, so a message without field 1 decodes with link
 * "".
 */
class CreatePlayInviteLinkResponse(
    val link: String = "",
    unknownFields: j_2 = j_2.i,
) :
    l_2(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreatePlayInviteLinkResponse) return false
        // A matching link alone is not enough; c() must also match.
        if (c() != other.c()) return false
        return link == other.link
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = e
        // When the computed hash is 0 it is never stored, so each call recomputes it.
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
        return result.joinToString(prefix = "CreatePlayInviteLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreatePlayInviteLinkResponse> =
            object : o_2<CreatePlayInviteLinkResponse>(
                e_2.LENGTH_DELIMITED,
                CreatePlayInviteLinkResponse::class,
                s0_2.PROTO_3,
                null
            ) {
                override fun d(reader: k0_2): CreatePlayInviteLinkResponse {
                    val token = reader.e()
                    var link = ""
                    while (true) {
                        val tag = reader.i()
                        if (tag == -1) break
                        // A repeated tag 1 leaves the last link read, and other tags are passed to
                        // reader.o.
                        when (tag) {
                            1 -> link = o_2.r.d(reader)
                            else -> reader.o(tag)
                        }
                    }
                    val unknownFields = reader.f(token)
                    return CreatePlayInviteLinkResponse(
                        link = link,
                        unknownFields = unknownFields
                    )
                }

                override fun f(writer: n0_2, value: CreatePlayInviteLinkResponse) {
                    // An empty link is omitted and still decodes back as "".
                    if (value.link != "") o_2.r.h(writer,1 ,value.link)
                    writer.a(value.c())
                }

                override fun g(writer: r0_2, value: CreatePlayInviteLinkResponse) {
                    writer.e(value.c())
                    if (value.link != "") o_2.r.i(writer,1 ,value.link)
                }

                // This counts only what f and g write, skipping an empty link the same way.
                override fun j(value: CreatePlayInviteLinkResponse): Int {
                    var size = value.c().m()
                    if (value.link != "") size += o_2.r.k(1 ,value.link)
                    return size
                }
            }
    }
}
