/*
 * Defines a proto3 message holding an optional DeeplinkCommon and a date string, along with the
 * adapter that turns it into wire bytes and back. Its fields are read-only vals, and the
 * companion's ADAPTER is passed to Message. That adapter does the sizing, the forward and reverse
 * encoding, the decoding and the redacting. Decoding reads tags until the message ends and keeps
 * any tag it does not recognize as unknownFields. Both encoders write those bytes back out, so
 * fields unknown here survive a round trip. Sizing and both encoders must skip exactly the same
 * default values.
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

class CreateDailyPuzzleLinkRequest(
    val linkData: DeeplinkCommon?,
    val dailyPuzzleDate: String,
    unknownFields: ByteString
) : Message<CreateDailyPuzzleLinkRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so any call throws AssertionError; new values come only from
     * the constructors.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Builds the all-default message with null linkData, an empty date and no unknown fields,
     * which equals what decode yields for zero bytes.
     */
    constructor():this(null, "", ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateDailyPuzzleLinkRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (linkData != other.linkData) return false
        if (dailyPuzzleDate != other.dailyPuzzleDate) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Kotlin's hashCode on a null reference gives 0, so an absent linkData adds nothing beyond
        // the multiply by 37.
        result = result * 37 + linkData.hashCode()
        result = result * 37 + dailyPuzzleDate.hashCode()
        // A computed 0 is stored but still reads as not computed, so such a value is rebuilt on
        // every call.
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                // linkData is listed only when present, while the date is always listed, even when
                // empty.
                if(linkData != null) add("link_data=$linkData")
                add("daily_puzzle_date=${sanitize(dailyPuzzleDate)}")
            }
            .joinToString(
                prefix = "CreateDailyPuzzleLinkRequest{", separator = ", ", postfix = "}"
            )
    }

    class CreateDailyPuzzleLinkRequestAdapter :
        ProtoAdapter<CreateDailyPuzzleLinkRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            CreateDailyPuzzleLinkRequest::class,
            null, Syntax.PROTO_3, null
        ) {
        override fun encodedSize(value: CreateDailyPuzzleLinkRequest): Int {
            var size = value.unknownFields.size
            // A null linkData and an empty dailyPuzzleDate are skipped here, in the forward encode and in g. d
            // starts from null and "", so skipping loses nothing. All three checks must agree or
            // the size will not match the bytes written.
            if(value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1, value.linkData)
            // Example: a 10-character ASCII date costs 1 tag byte for field 2, 1 length byte and
            // 10 content bytes, 12 in total.
            if (value.dailyPuzzleDate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.dailyPuzzleDate)
            return size
        }

        override fun encode(writer: ProtoWriter, value: CreateDailyPuzzleLinkRequest) {
            if(value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
            if (value.dailyPuzzleDate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dailyPuzzleDate)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: CreateDailyPuzzleLinkRequest) {
            writer.writeBytes(value.unknownFields)
            // After unknownFields, fields go in descending number order, the mirror of the forward encode. A new field
            // belongs at the matching mirrored spot.
            if (value.dailyPuzzleDate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dailyPuzzleDate)
            if(value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
        }

        override fun decode(reader: ProtoReader): CreateDailyPuzzleLinkRequest {
            var linkData: DeeplinkCommon? = null
            var dailyPuzzleDate = ""
            val token = reader.beginMessage()
            while (true) {
                when (val tag = reader.nextTag()) {
                    // A second field 1 replaces the earlier linkData rather than merging into it.
                    1 -> linkData = DeeplinkCommon.ADAPTER.decode(reader)
                    2 -> dailyPuzzleDate = ProtoAdapter.STRING.decode(reader)
                    -1 -> break
                    else -> reader.readUnknownField(tag)
                }
            }
            // endMessageAndGetUnknownFields needs the token from beginMessage and returns the
            // bytes that readUnknownField kept.
            return CreateDailyPuzzleLinkRequest(linkData, dailyPuzzleDate, reader.endMessageAndGetUnknownFields(token))
        }

        /**
         * The copy sends linkData through DeeplinkCommon's own redact and drops unknownFields, so
         * it can be unequal to value.
         */
        override fun redact(value: CreateDailyPuzzleLinkRequest): CreateDailyPuzzleLinkRequest = CreateDailyPuzzleLinkRequest(
          linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
          dailyPuzzleDate = value.dailyPuzzleDate,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER = CreateDailyPuzzleLinkRequestAdapter()
    }
}
