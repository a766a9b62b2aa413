/*
 * Holds the link string returned for a daily puzzle request, together with the proto3 adapter that
 * sizes, writes, reads and redacts it. The companion ADAPTER is bound to each instance through the
 * Message constructor. Decode gathers every tag other than 1 into unknownFields. Both encoders
 * write those bytes back verbatim, so encodedSize adds their length unchanged.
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

class CreateDailyPuzzleLinkResponse(
    val link: String,
    unknownFields: ByteString
) : Message<CreateDailyPuzzleLinkResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling it always throws AssertionError, so copies must be built through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Same as decoding an empty byte string: link is empty and no unknown fields are held.
     */
    constructor():this("", ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateDailyPuzzleLinkResponse) return false
        // Two values with the same link but different unknownFields are unequal.
        if (unknownFields != other.unknownFields) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Example: an unknownFields hash of 2 and a link hash of 7 give 2 * 37 + 7 = 81.
        result = result * 37 + link.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                // link is shown even when empty, after passing through sanitize.
                add("link=${sanitize(link)}")
            }
            .joinToString(
                prefix = "CreateDailyPuzzleLinkResponse{", separator = ", ", postfix = "}"
            )
    }

    class CreateDailyPuzzleLinkResponseAdapter :
        ProtoAdapter<CreateDailyPuzzleLinkResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            CreateDailyPuzzleLinkResponse::class,
            null, Syntax.PROTO_3, null
        ) {
        override fun encodedSize(value: CreateDailyPuzzleLinkResponse): Int {
            // Starts from the raw length of the kept unknown bytes. Example: a 20-character ASCII
            // link then adds 1 tag byte, 1 length byte and 20 content bytes, 22 in all.
            var size = value.unknownFields.size
            // Skipping an empty link here, in the forward encode and in g keeps the size equal to the bytes
            // written. d falls back to "", so nothing is lost.
            if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.link)
            return size
        }

        override fun encode(writer: ProtoWriter, value: CreateDailyPuzzleLinkResponse) {
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: CreateDailyPuzzleLinkResponse) {
            // This mirrors f: unknownFields is written first, then link.
            writer.writeBytes(value.unknownFields)
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
        }

        override fun decode(reader: ProtoReader): CreateDailyPuzzleLinkResponse {
            var link = ""
            // beginMessage returns a token that must be handed to endMessageAndGetUnknownFields
            // once nextTag reports -1 at the end of the message.
            val token = reader.beginMessage()
            while (true) {
                when (val tag = reader.nextTag()) {
                    // Each field 1 seen overwrites link, so the last one wins. Other tags go to
                    // reader.readUnknownField.
                    1 -> link = ProtoAdapter.STRING.decode(reader)
                    -1 -> break
                    else -> reader.readUnknownField(tag)
                }
            }
            return CreateDailyPuzzleLinkResponse(link, reader.endMessageAndGetUnknownFields(token))
        }

        /**
         * link is kept as is; only unknownFields is dropped, so the copy can be unequal to value.
         */
        override fun redact(value: CreateDailyPuzzleLinkResponse): CreateDailyPuzzleLinkResponse = CreateDailyPuzzleLinkResponse(
          link = value.link,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        /**
         * The single adapter instance, visible to Java as a static field.
         */
        @JvmField
        val ADAPTER = CreateDailyPuzzleLinkResponseAdapter()
    }
}
