/*
 * Holds a request with optional nested DeeplinkCommon link data, a type string and a 64-bit game
 * id, and converts it to and from protobuf bytes under proto3 rules. The companion ADAPTER does
 * all the work: decode builds an instance from a reader, the two encode methods and encodedSize
 * turn an instance back into bytes, and redact copies it without unknown fields. Fields equal to
 * their defaults (null, empty string, 0) are never written, so they decode back as the same
 * defaults, while tags not listed are kept in unknownFields and written out again on encode.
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
 * Instances are immutable, and since there is no builder, a changed value is made by calling the
 * constructor again with the fields wanted.
 */
class CreateGameReviewLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val type: String = "",
    val gameId: Long = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) :
    Message<CreateGameReviewLinkRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so any call to this throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateGameReviewLinkRequest) return false
        // This is checked before the fields, so two messages with equal field values but different
        // unknownFields are not equal.
        if (unknownFields != other.unknownFields) return false
        return linkData == other.linkData &&
                type == other.type &&
                gameId == other.gameId
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        // Each field is folded in as result * 37 plus its hash. For example, gameId 5 contributes
        // 5, because Long.hashCode folds the high and low 32 bits together. A total that happens
        // to come out as 0 is computed again on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (linkData?.hashCode() ?: 0)
            result = result * 37 + type.hashCode()
            result = result * 37 + gameId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null linkData is left out entirely, but type and game_id are always printed, even when
        // empty or 0, and sanitize escapes the type string.
        if (linkData != null) result += """link_data=$linkData"""
        result += """type=${sanitize(type)}"""
        result += """game_id=$gameId"""
        return result.joinToString(prefix = "CreateGameReviewLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * This makes ADAPTER a plain static field, so Java code can read
         * CreateGameReviewLinkRequest.ADAPTER directly.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CreateGameReviewLinkRequest> =
            object : ProtoAdapter<CreateGameReviewLinkRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                CreateGameReviewLinkRequest::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun decode(reader: ProtoReader): CreateGameReviewLinkRequest {
                    // The token from beginMessage must go to endMessageAndGetUnknownFields after
                    // the loop. It bounds this message, so nextTag returns -1 at its end instead
                    // of reading on into the surrounding bytes.
                    val token = reader.beginMessage()
                    // Each value starts at its proto3 default, so a field missing from the input
                    // decodes the same as one that was skipped on encode for holding its default.
                    var linkData: DeeplinkCommon? = null
                    var type = ""
                    var gameId = 0L
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        // A repeated tag keeps its last value, and a second linkData replaces the
                        // first rather than merging. Any tag not listed goes to reader.readUnknownField.
                        when (tag) {
                            1 -> linkData = DeeplinkCommon.ADAPTER.decode(reader)
                            2 -> type = ProtoAdapter.STRING.decode(reader)
                            3 -> gameId = ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return CreateGameReviewLinkRequest(
                        linkData = linkData,
                        type = type,
                        gameId = gameId,
                        unknownFields = unknownFields
                    )
                }

                override fun encode(writer: ProtoWriter, value: CreateGameReviewLinkRequest) {
                    // Fields are written in tag order and then the kept unknown bytes. For
                    // example, type "review" costs 8 bytes: one key byte, one length byte and six
                    // bytes of text.
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1 ,value.linkData)
                    if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2 ,value.type)
                    // gameId 3 takes two bytes, one for the key and one for the varint, while a
                    // negative gameId takes ten bytes as an INT64 varint.
                    if (value.gameId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3 ,value.gameId)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse writer emits fields from last to first.
                override fun encode(writer: ReverseProtoWriter, value: CreateGameReviewLinkRequest) {
                    // The unknown bytes come first here because the reverse writer builds its
                    // output back to front, so they end up after the known fields, as in the
                    // forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.gameId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3 ,value.gameId)
                    if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2 ,value.type)
                    if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1 ,value.linkData)
                }

                // This must skip exactly the fields both encode methods skip, or the size will not match the
                // bytes written.
                override fun encodedSize(value: CreateGameReviewLinkRequest): Int {
                    // The count starts from the unknown bytes, because both encode methods always
                    // write them.
                    var size = value.unknownFields.size
                    if (value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1,value.linkData)
                    if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,value.type)
                    if (value.gameId != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,value.gameId)
                    return size
                }

                // Only the nested linkData is passed through its own adapter's redact. type and
                // gameId are copied as they are, and unknown fields are dropped.
                override fun redact(value: CreateGameReviewLinkRequest): CreateGameReviewLinkRequest = CreateGameReviewLinkRequest(
                  linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
                  type = value.type,
                  gameId = value.gameId,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
