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
 * link defaults to "", the same starting value d uses, so a missing field 1 decodes to "".
 */
class CreateGameReviewLinkResponse(
    val link: String = "",
    unknownFields: j_2 = j_2.i,
) :
    l_2(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateGameReviewLinkResponse) return false
        // Equal link values are not enough; c() must match as well.
        if (c() != other.c()) return false
        return link == other.link
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = e
        // A computed hash of 0 is not cached, so it is recomputed on each call.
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
        return result.joinToString(prefix = "CreateGameReviewLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreateGameReviewLinkResponse> =
            object : o_2<CreateGameReviewLinkResponse>(
                e_2.LENGTH_DELIMITED,
                CreateGameReviewLinkResponse::class,
                s0_2.PROTO_3,
                null
            ) {
                override fun d(reader: k0_2): CreateGameReviewLinkResponse {
                    val token = reader.e()
                    var link = ""
                    while (true) {
                        val tag = reader.i()
                        if (tag == -1) break
                        // Only tag 1 is read. If it repeats, the last value wins, and any other
                        // tag goes to reader.o.
                        when (tag) {
                            1 -> link = o_2.r.d(reader)
                            else -> reader.o(tag)
                        }
                    }
                    val unknownFields = reader.f(token)
                    return CreateGameReviewLinkResponse(
                        link = link,
                        unknownFields = unknownFields
                    )
                }

                override fun f(writer: n0_2, value: CreateGameReviewLinkResponse) {
                    // An empty link is not written and reads back as "" anyway.
                    if (value.link != "") o_2.r.h(writer,1 ,value.link)
                    writer.a(value.c())
                }

                override fun g(writer: r0_2, value: CreateGameReviewLinkResponse) {
                    writer.e(value.c())
                    if (value.link != "") o_2.r.i(writer,1 ,value.link)
                }

                // This skips the same empty link that f and g skip, so the size matches what they
                // write.
                override fun j(value: CreateGameReviewLinkResponse): Int {
                    var size = value.c().m()
                    if (value.link != "") size += o_2.r.k(1 ,value.link)
                    return size
                }
            }
    }
}
