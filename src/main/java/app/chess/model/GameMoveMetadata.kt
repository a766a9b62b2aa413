/*
 * Holds per-move annotations as a protobuf message: an optional score, remaining time in
 * milliseconds, a comment before the move, repeated comments after it, repeated integer nags, and
 * any wire bytes the decoder did not recognise. The nested adapter converts instances to and from
 * the proto3 wire format using field tags 1 to 5, and the companion's ADAPTER is the one handed to
 * the Message base class. Instances have no builder, so a change means constructing a new one;
 * equals, hashCode and toString all cover the five fields plus the unknown bytes.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.reflect.KClass
import okio.ByteString

class GameMoveMetadata(
    val score: Score? = null,
    val timeRemainingMs: Int? = null,
    val commentBefore: String? = null,
    comments_after: List<String> = emptyList(),
    nags: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameMoveMetadata, Nothing>(ADAPTER, unknownFields) {
    /**
     * The snake_case constructor parameter goes through immutableCopyOf under its proto field
     * name, and callers read the result through this property.
     */
    val commentsAfter: List<String> = immutableCopyOf("comments_after", comments_after)

    val nags: List<Int> = immutableCopyOf("nags", nags)

    /**
     * Always throws because this message has no Builder type; construct a new GameMoveMetadata
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameMoveMetadata) return false
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different preserved bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (score != other.score) return false
        if (timeRemainingMs != other.timeRemainingMs) return false
        if (commentBefore != other.commentBefore) return false
        if (commentsAfter != other.commentsAfter) return false
        if (nags != other.nags) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means "not yet computed", so a
        // hash that works out to exactly 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, using 0
            // for a null field.
            result = result * 37 + (score?.hashCode() ?: 0)
            result = result * 37 + (timeRemainingMs?.hashCode() ?: 0)
            result = result * 37 + (commentBefore?.hashCode() ?: 0)
            result = result * 37 + commentsAfter.hashCode()
            result = result * 37 + nags.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Null and empty fields are omitted, so a default instance prints as GameMoveMetadata{},
        // and string values pass through sanitize.
        val result = mutableListOf<String>()
        if (score != null) result += """score=$score"""
        if (timeRemainingMs != null) result += """time_remaining_ms=$timeRemainingMs"""
        if (commentBefore != null) result += """comment_before=${sanitize(commentBefore)}"""
        if (commentsAfter.isNotEmpty()) result += """comments_after=${sanitize(commentsAfter)}"""
        if (nags.isNotEmpty()) result += """nags=$nags"""
        return result.joinToString(prefix = "GameMoveMetadata{", separator = ", ", postfix = "}")
    }

    class GameMoveMetadataAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: GameMoveMetadata?) :
        ProtoAdapter<GameMoveMetadata>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(`value`: GameMoveMetadata): Int {
            // Starts from the preserved unknown bytes and adds each field's tag-plus-value size,
            // using the same tags and adapters as encode so the two stay in agreement.
            var size = value.unknownFields.size
            size += Score.ADAPTER.encodedSizeWithTag(1, value.score)
            size += 
                    INT32.encodedSizeWithTag(2, value.timeRemainingMs)
            size += STRING.encodedSizeWithTag(3, value.commentBefore)
            size += STRING.asRepeated().encodedSizeWithTag(4, value.commentsAfter)
            size += 
                    INT32.asPacked().encodedSizeWithTag(5, value.nags)
            return size
        }

        /**
         * Writes tags 1 through 5 in ascending order and appends the unknown bytes last, so
         * preserved data follows the known fields.
         */
        override fun encode(writer: ProtoWriter, `value`: GameMoveMetadata) {
            Score.ADAPTER.encodeWithTag(writer, 1, value.score)
            INT32.encodeWithTag(writer, 2, value.timeRemainingMs)
            STRING.encodeWithTag(writer, 3, value.commentBefore)
            STRING.asRepeated().encodeWithTag(writer, 4, value.commentsAfter)
            INT32.asPacked().encodeWithTag(writer, 5, value.nags)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * The reverse writer fills its output from the end, so these steps run opposite to the
         * forward encode to produce the same byte layout.
         */
        override fun encode(writer: ReverseProtoWriter, `value`: GameMoveMetadata) {
            writer.writeBytes(value.unknownFields)
            INT32.asPacked().encodeWithTag(writer, 5, value.nags)
            STRING.asRepeated().encodeWithTag(writer, 4, value.commentsAfter)
            STRING.encodeWithTag(writer, 3, value.commentBefore)
            INT32.encodeWithTag(writer, 2, value.timeRemainingMs)
            Score.ADAPTER.encodeWithTag(writer, 1, value.score)
        }

        override fun decode(reader: ProtoReader): GameMoveMetadata {
            var score: Score? = null
            var timeRemainingMs: Int? = null
            var commentBefore: String? = null
            val commentsAfter = mutableListOf<String>()
            var nags: MutableList<Int>? = null
            // forEachTag runs the block for each tag and returns the bytes gathered by
            // readUnknownField, which become unknownFields. A repeated occurrence of tag 1, 2 or 3
            // overwrites the earlier value, so the last one wins.
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> score  = Score.ADAPTER.decode(reader)
                    2 -> timeRemainingMs  = INT32.decode(reader)
                    3 -> commentBefore  = STRING.decode(reader)
                    // Each occurrence of tag 4 appends one string, keeping wire order.
                    4 -> commentsAfter.add(STRING.decode(reader))
                    5 -> {
                        // The list is created only when the first tag 5 arrives, so a message
                        // without nags falls through to emptyList() below.
                        if (nags == null) {
                            // Pre-size from the smallest byte count the rest of the field can hold
                            val minimumByteSize = 1
                            // Dividing by one byte per element gives the most elements that could
                            // follow. For example, 12 bytes gives a capacity of 12, and
                            // coerceAtMost keeps the Long within Int range before toInt.
                            val initialCapacity = (reader.nextFieldMinLengthInBytes() / minimumByteSize)
                                .coerceAtMost(Int.MAX_VALUE.toLong())
                                .toInt()
                            nags = ArrayList(initialCapacity)
                        }
                        // Each call reads one int32 and adds one nag.
                        nags!!.add(INT32.decode(reader))
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            return GameMoveMetadata(
                score = score,
                timeRemainingMs = timeRemainingMs,
                commentBefore = commentBefore,
                comments_after = commentsAfter,
                nags = nags ?: emptyList(),
                unknownFields = unknownFields
            )
        }

        /**
         * Keeps every field as it is except score, which goes through Score's own redact, and
         * drops the unknown bytes.
         */
        override fun redact(`value`: GameMoveMetadata): GameMoveMetadata = GameMoveMetadata(
            score = value.score?.let(Score.ADAPTER::redact),
            timeRemainingMs = value.timeRemainingMs,
            commentBefore = value.commentBefore,
            comments_after = value.commentsAfter,
            nags = value.nags,
            unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        /**
         * This is the adapter given to the Message constructor. It is LENGTH_DELIMITED because the
         * message is written as a length-prefixed field, and it is given no identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<GameMoveMetadata> = GameMoveMetadataAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            GameMoveMetadata::class,
            Syntax.PROTO_3,
            null
        )
    }
}
