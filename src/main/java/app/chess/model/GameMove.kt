/*
 * Models a proto3 message that holds an optional move, optional metadata and an ordered list of
 * variations, together with the Wire adapter that converts it to and from bytes. The adapter's
 * decode collects tags 1 to 3 and keeps every other tag as raw unknown bytes. The encode methods
 * write those bytes back out, which lets fields from other schemas survive a round trip. The
 * equals, hashCode and toString methods all read the same three fields, and equals and hashCode
 * also read the unknown bytes.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class GameMove(
    val move: Move? = null,
    val metadata: GameMoveMetadata? = null,
    variations: List<MoveVariation> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameMove, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not offered: the builder type is Nothing, and calling this method always throws
     * AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * The list is stored from immutableCopyOf with the wire name, and the other members read this list, not
     * the argument.
     */
    val variations: List<MoveVariation> = immutableCopyOf("variations", variations)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameMove) return false
        // unknownFields is compared first, so moves with different unknownFields values are unequal even when every
        // field matches.
        if (unknownFields != other.unknownFields) return false
        // Variations are compared as lists, so two moves whose variations hold the same items in a
        // different order are unequal.
        return move == other.move &&
                metadata == other.metadata &&
                variations == other.variations
    }

    override fun hashCode(): Int {
        // The hash code is computed once and cached in the inherited field.
        var result = super.hashCode
        // Zero marks the hash as not yet computed, so a hash that works out to exactly 0 is
        // recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For an unknownFields hash of 1 and a move hash of 2, the result after this line is
            // 1*37+2 = 39.
            result = result * 37 + (move?.hashCode() ?: 0)
            result = result * 37 + (metadata?.hashCode() ?: 0)
            result = result * 37 + variations.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Null fields and an empty variations list are left out, so a move with nothing set prints
        // as GameMove{}.
        val parts = mutableListOf<String>()
        if (move != null) parts += "move=$move"
        if (metadata != null) parts += "metadata=$metadata"
        if (variations.isNotEmpty()) parts += "variations=$variations"
        return parts.joinToString(", ", "GameMove{", "}")
    }

    class GameMoveAdapter(
        encoding: FieldEncoding, type: KClass<GameMove>, syntax: Syntax, identity: GameMove?,
    ) : ProtoAdapter<GameMove>(encoding, type, null, syntax, identity) {
        override fun encodedSize(value: GameMove): Int {
            // The unknown bytes are counted at their raw length because they are written untagged,
            // exactly as they were read.
            var size = value.unknownFields.size
            // Only move is checked for null, here and in both encode methods; metadata is handed to its
            // adapter even when it is null.
            if (value.move != null) size += Move.ADAPTER.encodedSizeWithTag(1, value.move)
            size += GameMoveMetadata.ADAPTER.encodedSizeWithTag(2, value.metadata)
            // The repeated adapter writes each variation as its own tag 3 field.
            size += MoveVariation.ADAPTER.asRepeated().encodedSizeWithTag(3, value.variations)
            return size
        }

        override fun encode(writer: ProtoWriter, value: GameMove) {
            val move = value.move
            if (move != null) Move.ADAPTER.encodeWithTag(writer, 1, move)
            GameMoveMetadata.ADAPTER.encodeWithTag(writer, 2, value.metadata)
            MoveVariation.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.variations)
            // Unknown bytes go after the known fields.
            writer.writeBytes(value.unknownFields)
        }

        /**
         * This is the reverse of the forward encode: unknownFields first, then tags 3, 2 and 1. Keep both orders in step.
         */
        override fun encode(writer: ReverseProtoWriter, value: GameMove) {
            writer.writeBytes(value.unknownFields)
            MoveVariation.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.variations)
            GameMoveMetadata.ADAPTER.encodeWithTag(writer, 2, value.metadata)
            val move = value.move
            if (move != null) Move.ADAPTER.encodeWithTag(writer, 1, move)
        }

        override fun decode(reader: ProtoReader): GameMove {
            var move: Move? = null
            var metadata: GameMoveMetadata? = null
            val variations = mutableListOf<MoveVariation>()
            // The token returned here must be passed back to endMessageAndGetUnknownFields once
            // the loop ends.
            val unknownFields = reader.beginMessage()
            while (true) {
                when (val tag = reader.nextTag()) {
                    -1 -> break
                    // Tags 1 and 2 overwrite on each occurrence, so a repeated tag keeps its last
                    // value.
                    1 -> move = Move.ADAPTER.decode(reader)
                    2 -> metadata = GameMoveMetadata.ADAPTER.decode(reader)
                    // Variations are appended, so they keep the order they had on the wire.
                    3 -> variations += MoveVariation.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return GameMove(
                move = move,
                metadata = metadata,
                variations = variations,
                unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
            )
        }

        /**
         * Each nested message is passed through its own adapter's redact, and the unknown bytes
         * are dropped.
         */
        override fun redact(value: GameMove): GameMove = GameMove(
          move = value.move?.let(Move.ADAPTER::redact),
          metadata = value.metadata?.let(GameMoveMetadata.ADAPTER::redact),
          variations = value.variations.redactElements(MoveVariation.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: GameMoveAdapter = GameMoveAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            GameMove::class,
            Syntax.PROTO_3,
            null,
        )
    }
}
