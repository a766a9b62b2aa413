/*
 * Holds a request with two optional settings messages, grv2 under tag 1 and tricky under tag 2,
 * and converts it to and from protobuf bytes through the ADAPTER object in its companion.
 * encodedSize and the forward and reverse encode methods write the same two fields under the same
 * tags. decode rebuilds an instance from the tags it reads and keeps any other tag in
 * unknownFields, so those bytes are written back out on the next encode. equals, hashCode and
 * toString cover both fields, and redact returns a copy with the nested settings redacted and
 * unknown fields dropped.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class CharmInferenceRequest(
    val grv2: CharmGameRatingV2Settings?,
    val tricky: CharmTrickySettings?,
    unknownFields: ByteString
) : Message<CharmInferenceRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not offered for this type; any call throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Builds a request with both settings null and no unknown fields.
     */
    constructor() : this(null, null, ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CharmInferenceRequest) return false
        // Unknown fields take part in equality, so two requests with the same settings but
        // different unrecognized bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        return grv2 == other.grv2 && tricky == other.tricky
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and zero means it has not been computed yet; the value
        // is built once and reused, but a hash that happens to be zero is rebuilt on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (grv2?.hashCode() ?: 0)
            result = result * 37 + (tricky?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        // Null settings are left out, so a request with neither setting prints as
        // CharmInferenceRequest{}.
        grv2?.let { parts.add("grv2=$it") }
        tricky?.let { parts.add("tricky=$it") }
        return parts.joinToString(", ", "CharmInferenceRequest{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER = object : ProtoAdapter<CharmInferenceRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            CharmInferenceRequest::class,
            null, Syntax.PROTO_3,
            null
        ) {
            // Neither field is null-checked here or in both encode methods. The nullable values go straight to
            // the adapters, so size and output follow the same path.
            override fun encodedSize(value: CharmInferenceRequest): Int {
                var size = value.unknownFields.size
                size += CharmGameRatingV2Settings.ADAPTER.encodedSizeWithTag(1, value.grv2)
                size += CharmTrickySettings.ADAPTER.encodedSizeWithTag(2, value.tricky)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CharmInferenceRequest) {
                CharmGameRatingV2Settings.ADAPTER.encodeWithTag(writer, 1, value.grv2)
                CharmTrickySettings.ADAPTER.encodeWithTag(writer, 2, value.tricky)
                // Unknown fields go after the known ones, so unrecognized bytes kept by decode are
                // written back at the end.
                writer.writeBytes(value.unknownFields)
            }

            // Tag 2 comes before tag 1, the reverse of the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: CharmInferenceRequest) {
                // The reverse writer fills its output from the end, so writing unknown fields
                // first puts them last, the same layout the forward encode produces.
                writer.writeBytes(value.unknownFields)
                CharmTrickySettings.ADAPTER.encodeWithTag(writer, 2, value.tricky)
                CharmGameRatingV2Settings.ADAPTER.encodeWithTag(writer, 1, value.grv2)
            }

            override fun decode(reader: ProtoReader): CharmInferenceRequest {
                val unknownFields = reader.beginMessage()
                var grv2: CharmGameRatingV2Settings? = null
                var tricky: CharmTrickySettings? = null
                while (true) {
                    // nextTag returns -1 once the message ends; any tag other than 1 or 2 is kept
                    // by readUnknownField.
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A repeated tag replaces the earlier value: if tag 1 appears twice, only
                        // the second settings message is kept, with no merging.
                        1 -> grv2 = CharmGameRatingV2Settings.ADAPTER.decode(reader)
                        2 -> tricky = CharmTrickySettings.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CharmInferenceRequest(grv2, tricky, reader.endMessageAndGetUnknownFields(unknownFields))
            }

            // Each nested setting is redacted by its own adapter, and the copy carries no unknown
            // fields.
            override fun redact(value: CharmInferenceRequest): CharmInferenceRequest = CharmInferenceRequest(
              grv2 = value.grv2?.let(CharmGameRatingV2Settings.ADAPTER::redact),
              tricky = value.tricky?.let(CharmTrickySettings.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
