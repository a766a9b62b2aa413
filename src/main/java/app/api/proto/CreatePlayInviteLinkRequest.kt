/*
 * Holds a request with optional nested DeeplinkCommon link data, a 64-bit game seek id, a short
 * uuid string and an opponent string, and maps it to and from proto3 protobuf bytes. The companion
 * ADAPTER is the only path between bytes and objects. decode fills the four fields by tag and
 * keeps unknown tags, the forward and reverse encode methods write non-default fields plus those
 * unknown bytes, and encodedSize has to agree with both. redact returns a copy with unknown fields
 * removed and the nested link data redacted by its own adapter. Defaults (null, 0L, empty string)
 * are never written and decode back to themselves.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

/**
 * The request is immutable, and since there is no builder, a changed request is made with a fresh
 * constructor call.
 */
class CreatePlayInviteLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val gameSeekId: Long = 0L,
    val shortUuid: String = "",
    val opponent: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) :
    Message<CreatePlayInviteLinkRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so calling this always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreatePlayInviteLinkRequest) return false
        // This is compared ahead of the fields, so equal fields with a different unknownFields still make
        // the messages unequal.
        if (unknownFields != other.unknownFields) return false
        return linkData == other.linkData &&
                gameSeekId == other.gameSeekId &&
                shortUuid == other.shortUuid &&
                opponent == other.opponent
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        // The fields are mixed in declaration order as result * 37 plus each hash, so swapping
        // shortUuid and opponent usually changes the hash. A result of 0 is never cached and is
        // computed again on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (linkData?.hashCode() ?: 0)
            result = result * 37 + gameSeekId.hashCode()
            result = result * 37 + shortUuid.hashCode()
            result = result * 37 + opponent.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // link_data appears only when present, while game_seek_id, short_uuid and opponent always
        // appear, with both strings passed through sanitize.
        if (linkData != null) result += """link_data=$linkData"""
        result += """game_seek_id=$gameSeekId"""
        result += """short_uuid=${sanitize(shortUuid)}"""
        result += """opponent=${sanitize(opponent)}"""
        return result.joinToString(prefix = "CreatePlayInviteLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * ADAPTER is exposed as a static field, so Java code reaches it without going through the
         * companion.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CreatePlayInviteLinkRequest> =
            object : ProtoAdapter<CreatePlayInviteLinkRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                CreatePlayInviteLinkRequest::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun decode(reader: ProtoReader): CreatePlayInviteLinkRequest {
                    // The token pairs with endMessageAndGetUnknownFields after the loop. Between
                    // the two calls, nextTag stays inside this message and returns -1 at its end.
                    val token = reader.beginMessage()
                    // Every field starts at its proto3 default, so a field missing from the input
                    // matches what a default-valued field would have produced on encode.
                    var linkData: DeeplinkCommon? = null
                    var gameSeekId = 0L
                    var shortUuid = ""
                    var opponent = ""
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        // Tag numbers here must match those in the forward encode, g and j. A repeated tag keeps
                        // its last value, a second linkData replaces the first, and unknown tags
                        // go to reader.readUnknownField.
                        when (tag) {
                            1 -> linkData = DeeplinkCommon.ADAPTER.decode(reader)
                            2 -> gameSeekId = ProtoAdapter.INT64.decode(reader)
                            3 -> shortUuid = ProtoAdapter.STRING.decode(reader)
                            4 -> opponent = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return CreatePlayInviteLinkRequest(
                        linkData = linkData,
                        gameSeekId = gameSeekId,
                        shortUuid = shortUuid,
                        opponent = opponent,
                        unknownFields = unknownFields
                    )
                }

                override fun encode(writer: ProtoWriter, value: CreatePlayInviteLinkRequest) {
                    // Fields are written in tag order, then the unknown bytes. For example,
                    // gameSeekId 300 takes three bytes: one key byte and a two-byte varint.
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1 ,value.linkData)
                    if (value.gameSeekId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2 ,value.gameSeekId)
                    // Each string costs one key byte, a varint length and its UTF-8 bytes, so an
                    // opponent of "ann" takes 5 bytes.
                    if (value.shortUuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3 ,value.shortUuid)
                    if (value.opponent != "") ProtoAdapter.STRING.encodeWithTag(writer, 4 ,value.opponent)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse writer emits fields from last to first.
                override fun encode(writer: ReverseProtoWriter, value: CreatePlayInviteLinkRequest) {
                    // The unknown bytes are written first because the reverse writer builds output
                    // back to front. They therefore land after the known fields, where the forward
                    // encode puts them.
                    writer.writeBytes(value.unknownFields)
                    if (value.opponent != "") ProtoAdapter.STRING.encodeWithTag(writer, 4 ,value.opponent)
                    if (value.shortUuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3 ,value.shortUuid)
                    if (value.gameSeekId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2 ,value.gameSeekId)
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1 ,value.linkData)
                }

                // This must skip exactly the fields both encode methods skip; otherwise the size disagrees
                // with the bytes written.
                override fun encodedSize(value: CreatePlayInviteLinkRequest): Int {
                    // The count starts from the unknown bytes, which are always written whatever
                    // the field values are.
                    var size = value.unknownFields.size
                    if (value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1,value.linkData)
                    if (value.gameSeekId != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,value.gameSeekId)
                    if (value.shortUuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,value.shortUuid)
                    if (value.opponent != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,value.opponent)
                    return size
                }

                // Only linkData is redacted further, through DeeplinkCommon.ADAPTER. gameSeekId,
                // shortUuid and opponent are copied as they are, and unknown fields are dropped.
                override fun redact(value: CreatePlayInviteLinkRequest): CreatePlayInviteLinkRequest = CreatePlayInviteLinkRequest(
                  linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
                  gameSeekId = value.gameSeekId,
                  shortUuid = value.shortUuid,
                  opponent = value.opponent,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
