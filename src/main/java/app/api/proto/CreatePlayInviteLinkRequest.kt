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
 * Each default matches the starting value in d, so absent fields decode to the constructor's
 * defaults.
 */
class CreatePlayInviteLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val gameSeekId: Long = 0L,
    val shortUuid: String = "",
    val opponent: String = "",
    unknownFields: j_2 = j_2.i,
) :
    l_2(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreatePlayInviteLinkRequest) return false
        // This is compared ahead of the fields, so equal fields with a different c() still make
        // the messages unequal.
        if (c() != other.c()) return false
        return linkData == other.linkData &&
                gameSeekId == other.gameSeekId &&
                shortUuid == other.shortUuid &&
                opponent == other.opponent
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = e
        // A computed hash of 0 is not cached and is recomputed on each call.
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + (linkData?.hashCode() ?: 0)
            result = result * 37 + gameSeekId.hashCode()
            result = result * 37 + shortUuid.hashCode()
            result = result * 37 + opponent.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only linkData is dropped when absent; gameSeekId 0 and empty strings still print.
        if (linkData != null) result += """link_data=$linkData"""
        result += """game_seek_id=$gameSeekId"""
        result += """short_uuid=${b_2.h(shortUuid)}"""
        result += """opponent=${b_2.h(opponent)}"""
        return result.joinToString(prefix = "CreatePlayInviteLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<CreatePlayInviteLinkRequest> =
            object : o_2<CreatePlayInviteLinkRequest>(
                e_2.LENGTH_DELIMITED,
                CreatePlayInviteLinkRequest::class,
                s0_2.PROTO_3,
                null
            ) {
                override fun d(reader: k0_2): CreatePlayInviteLinkRequest {
                    val token = reader.e()
                    var linkData: DeeplinkCommon? = null
                    var gameSeekId = 0L
                    var shortUuid = ""
                    var opponent = ""
                    while (true) {
                        val tag = reader.i()
                        if (tag == -1) break
                        // Tag numbers here must match those in f, g and j. A repeated tag keeps
                        // its last value, a second linkData replaces the first, and unknown tags
                        // go to reader.o.
                        when (tag) {
                            1 -> linkData = DeeplinkCommon.ADAPTER.d(reader)
                            2 -> gameSeekId = o_2.l.d(reader)
                            3 -> shortUuid = o_2.r.d(reader)
                            4 -> opponent = o_2.r.d(reader)
                            else -> reader.o(tag)
                        }
                    }
                    val unknownFields = reader.f(token)
                    return CreatePlayInviteLinkRequest(
                        linkData = linkData,
                        gameSeekId = gameSeekId,
                        shortUuid = shortUuid,
                        opponent = opponent,
                        unknownFields = unknownFields
                    )
                }

                override fun f(writer: n0_2, value: CreatePlayInviteLinkRequest) {
                    // Default values are not written and d restores them, so gameSeekId 0 or an
                    // empty opponent round-trips unchanged.
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.h(writer,1 ,value.linkData)
                    if (value.gameSeekId != 0L) o_2.l.h(writer,2 ,value.gameSeekId)
                    if (value.shortUuid != "") o_2.r.h(writer,3 ,value.shortUuid)
                    if (value.opponent != "") o_2.r.h(writer,4 ,value.opponent)
                    writer.a(value.c())
                }

                // Reverse writer emits fields from last to first.
                override fun g(writer: r0_2, value: CreatePlayInviteLinkRequest) {
                    writer.e(value.c())
                    if (value.opponent != "") o_2.r.i(writer,4 ,value.opponent)
                    if (value.shortUuid != "") o_2.r.i(writer,3 ,value.shortUuid)
                    if (value.gameSeekId != 0L) o_2.l.i(writer,2 ,value.gameSeekId)
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.i(writer,1 ,value.linkData)
                }

                // This must skip exactly the fields f and g skip; otherwise the size disagrees
                // with the bytes written.
                override fun j(value: CreatePlayInviteLinkRequest): Int {
                    var size = value.c().m()
                    if (value.linkData != null) size += DeeplinkCommon.ADAPTER.k(1 ,value.linkData)
                    if (value.gameSeekId != 0L) size += o_2.l.k(2 ,value.gameSeekId)
                    if (value.shortUuid != "") size += o_2.r.k(3 ,value.shortUuid)
                    if (value.opponent != "") size += o_2.r.k(4 ,value.opponent)
                    return size
                }
            }
    }
}
