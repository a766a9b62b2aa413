package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * An ordered list of moves. Decode rebuilds the list in the order the entries appear on the wire.
 */
class MoveVariation(
    moves: List<GameMove> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MoveVariation, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    val moves: List<GameMove> = immutableCopyOf("moves", moves)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MoveVariation) return false
        // Equality also requires matching unknownFields bytes.
        if (unknownFields != other.unknownFields) return false
        if (moves != other.moves) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and cached in the message.
        var result = super.hashCode
        if (result == 0) {
            // With unknownFields hashing to h and moves hashing to m, the result is h * 37 + m. An empty
            // list still adds its own hash. As in Move, zero means the hash is not yet computed.
            result = unknownFields.hashCode() * 37 + moves.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list prints as "MoveVariation{}".
        if (moves.isNotEmpty()) result += "moves=$moves"
        return result.joinToString(prefix = "MoveVariation{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MoveVariation> = object : ProtoAdapter<MoveVariation>(
            FieldEncoding.LENGTH_DELIMITED,
            MoveVariation::class,
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: MoveVariation) = value.unknownFields.size + GameMove.ADAPTER.asRepeated().encodedSizeWithTag(1, value.moves)

            override fun encode(writer: ProtoWriter, value: MoveVariation) {
                GameMove.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.moves)
                // The unknownFields bytes follow the moves. The reverse writer puts them first so that both
                // writers give the same layout.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: MoveVariation) {
                writer.writeBytes(value.unknownFields)
                GameMove.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.moves)
            }

            override fun decode(reader: ProtoReader): MoveVariation {
                val moves = mutableListOf<GameMove>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // Every tag 1 appends one move, and with no such tag the list stays empty.
                        1 -> moves.add(GameMove.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MoveVariation(
                    moves = moves,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            override fun redact(value: MoveVariation): MoveVariation = MoveVariation(
              moves = value.moves.redactElements(GameMove.ADAPTER),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
