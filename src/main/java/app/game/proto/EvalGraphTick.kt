/*
 * Holds one point of a game's evaluation graph as an immutable proto3 message: a move
 * classification, an optional nested Score and a key-moment flag, plus any unknown fields carried
 * through unchanged. The companion ADAPTER converts it to and from protobuf bytes. encodedSize,
 * both encode overloads and decode must agree on the field tags: classification 2, score 1, key
 * moment 3. Equality, hashing, toString and redact each list the same values, so a new field has
 * to be added to all of them.
 */
package app.game.proto

import app.engine.proto.Score
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

/**
 * The defaults match what decode produces for absent fields, so EvalGraphTick() equals the result
 * of decoding zero bytes.
 */
class EvalGraphTick(
    val move_classification: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED,
    val moveScore: Score? = null,
    val keyMoment: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EvalGraphTick, Nothing>(ADAPTER, unknownFields) {
    // Messages are immutable and have no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EvalGraphTick) return false
        if (unknownFields != other.unknownFields) return false
        if (move_classification != other.move_classification) return false
        if (moveScore != other.moveScore) return false
        if (keyMoment != other.keyMoment) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed; a value
        // that really hashes to 0 is just recomputed on each call, with the same result.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + move_classification.hashCode()
            result = result * 37 + (moveScore?.hashCode() ?: 0)
            result = result * 37 + keyMoment.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Labels use the proto field names (move_score, is_key_moment), not the Kotlin property
        // names; the score is listed only when present.
        result += """move_classification=$move_classification"""
        if (moveScore != null) result += """move_score=$moveScore"""
        result += """is_key_moment=$keyMoment"""
        return result.joinToString(prefix = "EvalGraphTick{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<EvalGraphTick> = object :
            ProtoAdapter<EvalGraphTick>(
                FieldEncoding.LENGTH_DELIMITED,
                EvalGraphTick::class,
                null,
                PROTO_3,
                null
            ) {
            override fun encodedSize(`value`: EvalGraphTick): Int {
                var size = value.unknownFields.size
                // Proto3 leaves default values off the wire, so an UNSPECIFIED classification adds
                // 0 bytes; identity comparison is enough because enum constants are singletons.
                size += if (value.move_classification !==
                    MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) MoveClassification.ADAPTER.encodedSizeWithTag(2, value.move_classification) else 0
                size += Score.ADAPTER.encodedSizeWithTag(1, value.moveScore)
                // Example: keyMoment = true costs 2 bytes, one for the key of tag 3 as a varint (3
                // << 3 = 24) and one for the value; false costs nothing.
                size += if (value.keyMoment) ProtoAdapter.BOOL.encodedSizeWithTag(3, value.keyMoment) else 0
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: EvalGraphTick) {
                if (value.move_classification !== MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) MoveClassification.ADAPTER.encodeWithTag(writer, 2, value.move_classification)
                // A null moveScore writes nothing, in line with encodedSize adding 0 for it.
                Score.ADAPTER.encodeWithTag(writer, 1, value.moveScore)
                if (value.keyMoment) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.keyMoment)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: EvalGraphTick) {
                // The reverse writer builds the output from the end, so fields go in the opposite
                // order to the forward encode; both produce the same bytes: tag 2, tag 1, tag 3,
                // then the unknown fields.
                writer.writeBytes(value.unknownFields)
                if (value.keyMoment) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.keyMoment)
                Score.ADAPTER.encodeWithTag(writer, 1, value.moveScore)
                if (value.move_classification !==
                    MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED) MoveClassification.ADAPTER.encodeWithTag(writer, 2, value.move_classification)
            }

            override fun decode(reader: ProtoReader): EvalGraphTick {
                var moveClassification: MoveClassification = MoveClassification.MOVE_CLASSIFICATION_UNSPECIFIED
                var moveScore: Score? = null
                var keyMoment: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        2 -> try {
                            moveClassification = MoveClassification.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        1 -> moveScore = Score.ADAPTER.decode(reader)
                        3 -> keyMoment = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EvalGraphTick(
                    move_classification = moveClassification,
                    moveScore = moveScore,
                    keyMoment = keyMoment,
                    unknownFields = unknownFields
                )
            }

            // Keeps every field, redacts the nested score through Score's own adapter, and drops
            // the unknown fields.
            override fun redact(`value`: EvalGraphTick): EvalGraphTick = EvalGraphTick(
                move_classification = value.move_classification,
                moveScore = value.moveScore?.let(Score.ADAPTER::redact),
                keyMoment = value.keyMoment,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
