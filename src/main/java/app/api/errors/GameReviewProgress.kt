/*
 * Wraps a single float progress value as a protobuf message with a Wire adapter. Zero is the
 * proto3 default and is never written, so a payload without tag 1 decodes to 0.0f. Equality,
 * hashing and toString cover progress and any unknown bytes kept from decoding.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GameReviewProgress(
    val progress: Float,
    unknownFields: ByteString,
) : Message<GameReviewProgress, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder; construct instances directly.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    constructor() : this(
        progress = 0.0f,
        unknownFields = ByteString.EMPTY
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReviewProgress) return false
        if (unknownFields != other.unknownFields) return false
        if (progress != other.progress) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // This uses the same scheme as the other messages: it starts from the unknown-field
            // hash, multiplies by 37 and caches the result in Message's field, where 0 means not
            // yet computed.
            result = result * 37 + progress.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "progress=$progress"
        return "GameReviewResponseProgress{${result.joinToString(", ")}}"
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameReviewProgress> = object : ProtoAdapter<GameReviewProgress>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameReviewProgress::class, 
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GameReviewProgress): Int {
                var size = value.unknownFields.size
                // equals() takes a boxed argument and tells -0.0f apart from 0.0f, so negative
                // zero is still written. A written float costs a one-byte key plus four fixed
                // bytes, so progress 0.5f adds 5 to the unknown-field size.
                if (!value.progress.equals(0.0f)) size += FLOAT.encodedSizeWithTag(1, value.progress)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameReviewProgress) {
                if (!value.progress.equals(0.0f)) FLOAT.encodeWithTag(writer, 1, value.progress)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so unknown bytes are handled first here and
            // land after tag 1 in the output.
            override fun encode(writer: ReverseProtoWriter, value: GameReviewProgress) {
                writer.writeBytes(value.unknownFields)
                if (!value.progress.equals(0.0f)) FLOAT.encodeWithTag(writer, 1, value.progress)
            }

            override fun decode(reader: ProtoReader): GameReviewProgress {
                var progress: Float = 0.0f
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 keeps the last value read.
                        1 -> progress = FLOAT.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameReviewProgress(
                    progress = progress,
                    unknownFields = unknownFields
                )
            }

            // progress is kept and only the unknown bytes are cleared.
            override fun redact(value: GameReviewProgress): GameReviewProgress = GameReviewProgress(
              progress = value.progress,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
