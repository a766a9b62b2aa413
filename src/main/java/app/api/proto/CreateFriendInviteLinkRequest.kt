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

class CreateFriendInviteLinkRequest(
    val linkData: DeeplinkCommon?,
    val inviteHash: String,
    unknownFields: j_2
) : l_2(ADAPTER, unknownFields) {

    constructor() : this(null, "", j_2.i)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateFriendInviteLinkRequest) return false
        if (c() != other.c()) return false
        if (linkData != other.linkData) return false
        if (inviteHash != other.inviteHash) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = e
        if (result != 0) return result
        result = c().hashCode()
        // For a null linkData, Kotlin's hashCode() on a nullable returns 0, so no null check is
        // needed here.
        result = result * 37 + linkData.hashCode()
        result = result * 37 + inviteHash.hashCode()
        e = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                // A null linkData is omitted from the text.
                if (linkData != null) add("link_data=$linkData")
                add("invite_hash=${b_2.h(inviteHash)}")
            }
            .joinToString(
                prefix = "CreateFriendInviteLinkRequest{", separator = ", ", postfix = "}"
            )
    }

    class CreateFriendInviteLinkRequestAdapter :
        o_2<CreateFriendInviteLinkRequest>(
            e_2.LENGTH_DELIMITED,
            CreateFriendInviteLinkRequest::class,
            s0_2.PROTO_3, null
        ) {
        override fun j(value: CreateFriendInviteLinkRequest): Int {
            var size = value.c().m()
            // A null linkData and an empty inviteHash are not counted. f and g skip the same
            // values, and d restores null and "" when the fields are absent. Keep the three
            // conditions identical.
            if (value.linkData != null) size += DeeplinkCommon.ADAPTER.k(1, value.linkData)
            if (value.inviteHash != "") size += r.k(2, value.inviteHash)
            return size
        }

        override fun f(writer: n0_2, value: CreateFriendInviteLinkRequest) {
            if (value.linkData != null) DeeplinkCommon.ADAPTER.h(writer, 1, value.linkData)
            if (value.inviteHash != "") r.h(writer, 2, value.inviteHash)
            writer.a(value.c())
        }

        override fun g(writer: r0_2, value: CreateFriendInviteLinkRequest) {
            writer.e(value.c())
            // Fields are written highest number first, after c(). This reverses f's order and must
            // stay its mirror when fields are added.
            if (value.inviteHash != "") r.i(writer, 2, value.inviteHash)
            if (value.linkData != null) DeeplinkCommon.ADAPTER.i(writer, 1, value.linkData)
        }

        override fun d(reader: k0_2): CreateFriendInviteLinkRequest {
            var linkData: DeeplinkCommon? = null
            var inviteHash = ""
            val token = reader.e()
            while (true) {
                when (val tag = reader.i()) {
                    // Repeated tags overwrite rather than merge, so the last field 1 or 2 wins.
                    1 -> linkData = DeeplinkCommon.ADAPTER.d(reader)
                    2 -> inviteHash = r.d(reader)
                    -1 -> break
                    else -> reader.o(tag)
                }
            }
            return CreateFriendInviteLinkRequest(linkData, inviteHash, reader.f(token))
        }
    }

    companion object {
        @JvmField
        val ADAPTER = CreateFriendInviteLinkRequestAdapter()
    }
}
