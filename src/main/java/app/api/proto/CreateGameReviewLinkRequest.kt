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
 * Each default matches the starting value in d, so a field absent from the input decodes to the
 * same value the constructor would give.
 */
class CreateGameReviewLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val type: String = "",
    val gameId: Long = 0,
    unknownFields: j_2 = j_2.i,
) :
    l_2(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateGameReviewLinkRequest) return false
        // This is checked before the fields, so two messages with equal field values but different
        // c() are not equal.
        if (c() != other.c()) return false
        return linkData == other.linkData &&
                type == other.type &&
                gameId == other.gameId
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        // If the computed hash happens to be 0, it is never stored and is recomputed on every
        // call.
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + (linkData?.hashCode() ?: 0)
            result = result * 37 + type.hashCode()
            result = result * 37 + gameId.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only a null linkData is left out; type and gameId print even at their defaults.
        if (linkData != null) result += """link_data=$linkData"""
        result += """type=${b_2.h(type)}"""
        result += """game_id=$gameId"""
        return result.joinToString(prefix = "CreateGameReviewLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreateGameReviewLinkRequest> =
            object : o_2<CreateGameReviewLinkRequest>(
                e_2.LENGTH_DELIMITED,
                CreateGameReviewLinkRequest::class,
                s0_2.PROTO_3,
                null
            ) {
                override fun d(reader: k0_2): CreateGameReviewLinkRequest {
                    val token = reader.e()
                    var linkData: DeeplinkCommon? = null
                    var type = ""
                    var gameId = 0L
                    while (true) {
                        val tag = reader.i()
                        if (tag == -1) break
                        // A repeated tag keeps its last value, and a second linkData replaces the
                        // first rather than merging. Any tag not listed goes to reader.o.
                        when (tag) {
                            1 -> linkData = DeeplinkCommon.ADAPTER.d(reader)
                            2 -> type = o_2.r.d(reader)
                            3 -> gameId = o_2.l.d(reader)
                            else -> reader.o(tag)
                        }
                    }
                    val unknownFields = reader.f(token)
                    return CreateGameReviewLinkRequest(
                        linkData = linkData,
                        type = type,
                        gameId = gameId,
                        unknownFields = unknownFields
                    )
                }

                override fun f(writer: n0_2, value: CreateGameReviewLinkRequest) {
                    // Fields equal to their defaults are skipped. Because d starts from the same
                    // defaults they still read back unchanged, e.g. gameId 0 is not written and
                    // decodes as 0.
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.h(writer,1 ,value.linkData)
                    if (value.type != "") o_2.r.h(writer,2 ,value.type)
                    if (value.gameId != 0L) o_2.l.h(writer,3 ,value.gameId)
                    writer.a(value.c())
                }

                // Reverse writer emits fields from last to first.
                override fun g(writer: r0_2, value: CreateGameReviewLinkRequest) {
                    writer.e(value.c())
                    if (value.gameId != 0L) o_2.l.i(writer,3 ,value.gameId)
                    if (value.type != "") o_2.r.i(writer,2 ,value.type)
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.i(writer,1 ,value.linkData)
                }

                // This must skip exactly the fields f and g skip, or the size will not match the
                // bytes written.
                override fun j(value: CreateGameReviewLinkRequest): Int {
                    var size = value.c().m()
                    if (value.linkData != null) size += DeeplinkCommon.ADAPTER.k(1 ,value.linkData)
                    if (value.type != "") size += o_2.r.k(2 ,value.type)
                    if (value.gameId != 0L) size += o_2.l.k(3 ,value.gameId)
                    return size
                }
            }
    }
}
