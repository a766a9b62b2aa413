/*
 * Represents a chess position as a protobuf message: the placed pieces, the side to move, castling
 * rights, an optional en passant square, two move counters and an optional in-check flag, plus
 * unrecognized fields as raw bytes. active_color and castling_rights arrive under those names and
 * are stored as activeColor and castlingRights, with both lists set from immutableCopyOf. The
 * companion ADAPTER reads and writes all seven tags. The color and counters use proto3 defaults,
 * so COLOR_UNSPECIFIED or a zero counter is never written and comes back unchanged from decode.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class Position(
    pieces: List<Placement> = emptyList(),
    active_color: Color2 = Color2.COLOR_UNSPECIFIED,
    castling_rights: List<CastlingRight> = emptyList(),
    val enPassantSquare: Square? = null,
    val halfmoveClock: Int = 0,
    val fullmoveNumber: Int = 0,
    val inCheck: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Position, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * activeColor is the active_color argument as passed; decode and redact both supply it through
     * that parameter name.
     */
    val activeColor: Color2 = active_color

    val pieces: List<Placement> = immutableCopyOf("pieces", pieces)

    val castlingRights: List<CastlingRight> = immutableCopyOf("castling_rights", castling_rights)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Position) return false
        if (unknownFields != other.unknownFields) return false
        if (pieces != other.pieces) return false
        if (activeColor != other.activeColor) return false
        if (castlingRights != other.castlingRights) return false
        if (enPassantSquare !== other.enPassantSquare) return false
        if (halfmoveClock != other.halfmoveClock) return false
        if (fullmoveNumber != other.fullmoveNumber) return false
        if (inCheck != other.inCheck) return false
        return true
    }

    override fun hashCode(): Int {
        // the hash is cached in the base message once computed
        var result = super.hashCode
        // Eight values fold in with a multiplier of 37, and the two Int counters are added
        // directly rather than hashed. For example, if the running result before halfmoveClock
        // were 0, a halfmoveClock of 3, a fullmoveNumber of 10 and a null inCheck give
        // (3*37+10)*37+0 = 4477.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pieces.hashCode()
            result = result * 37 + activeColor.hashCode()
            result = result * 37 + castlingRights.hashCode()
            result = result * 37 + enPassantSquare.hashCode()
            result = result * 37 + halfmoveClock
            result = result * 37 + fullmoveNumber
            result = result * 37 + inCheck.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (pieces.isNotEmpty()) result += """pieces=$pieces"""
        // active_color, halfmove_clock and fullmove_number always print, even at their defaults;
        // the lists and nullable fields appear only when non-empty or non-null.
        result += """active_color=$activeColor"""
        if (castlingRights.isNotEmpty()) result += """castling_rights=$castlingRights"""
        if (enPassantSquare != null) result += """en_passant_square=$enPassantSquare"""
        result += """halfmove_clock=$halfmoveClock"""
        result += """fullmove_number=$fullmoveNumber"""
        if (inCheck != null) result += """in_check=$inCheck"""
        return result.joinToString(prefix = "Position{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Position> = object : ProtoAdapter<Position>(
            FieldEncoding.LENGTH_DELIMITED,
            Position::class,
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: Position): Int {
                var size = value.unknownFields.size
                size += Placement.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pieces)
                if (value.activeColor != Color2.COLOR_UNSPECIFIED) size += Color2.ADAPTER.encodedSizeWithTag(2, value.activeColor)
                size += CastlingRight.ADAPTER.asRepeated().encodedSizeWithTag(3, value.castlingRights)
                // enPassantSquare and inCheck are passed in with no explicit test here, unlike the
                // color and the counters, which leaves a null value to the adapter's own handling.
                size += Square.ADAPTER.encodedSizeWithTag(4, value.enPassantSquare)
                // Counters are written as UINT32 and only when non-zero. For example, a
                // halfmoveClock of 12 adds one key byte for tag 5, (5<<3)|0 = 40, and one value
                // byte, 2 bytes in all, while 0 adds nothing.
                if (value.halfmoveClock != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.halfmoveClock)
                if (value.fullmoveNumber != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.fullmoveNumber)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.inCheck)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Position) {
                Placement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pieces)
                if (value.activeColor != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 2, value.activeColor)
                CastlingRight.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.castlingRights)
                Square.ADAPTER.encodeWithTag(writer, 4, value.enPassantSquare)
                if (value.halfmoveClock != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.halfmoveClock)
                if (value.fullmoveNumber != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.fullmoveNumber)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.inCheck)
                writer.writeBytes(value.unknownFields)
            }

            // These steps are the exact mirror of the forward encode, from inCheck back to pieces, with unknown
            // fields first. Keep the two in step.
            override fun encode(writer: ReverseProtoWriter, value: Position) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.inCheck)
                if (value.fullmoveNumber != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.fullmoveNumber)
                if (value.halfmoveClock != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.halfmoveClock)
                Square.ADAPTER.encodeWithTag(writer, 4, value.enPassantSquare)
                CastlingRight.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.castlingRights)
                if (value.activeColor != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 2, value.activeColor)
                Placement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pieces)
            }

            // Each field starts at its default, null or an empty list, and is overwritten or
            // appended as its tag is met. Tags may come in any order, repeated tags 1 and 3 append
            // in wire order, and a second 5, 6 or 7 replaces the first.
            override fun decode(reader: ProtoReader): Position {
                val pieces = mutableListOf<Placement>()
                var activeColor: Color2 = Color2.COLOR_UNSPECIFIED
                val castlingRights = mutableListOf<CastlingRight>()
                var enPassantSquare: Square? = null
                var halfmoveClock: Int = 0
                var fullmoveNumber: Int = 0
                var inCheck: Boolean? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        1 -> pieces.add(Placement.ADAPTER.decode(reader))
                        // Tags 2 and 4 hold enums. A number this build lacks leaves the field at
                        // COLOR_UNSPECIFIED or null and is kept as a varint under the same tag in
                        // the unknown fields, which encode writes back after the known fields.
                        2 -> try {
                            activeColor = Color2.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> castlingRights.add(CastlingRight.ADAPTER.decode(reader))
                        4 -> try {
                            enPassantSquare = Square.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> halfmoveClock = ProtoAdapter.UINT32.decode(reader)
                        6 -> fullmoveNumber = ProtoAdapter.UINT32.decode(reader)
                        // inCheck becomes non-null only here, so a message without tag 7 decodes
                        // with inCheck null, not false.
                        7 -> inCheck = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                // The locals are handed over through the active_color and castling_rights
                // parameter names. The lists are still mutable at this point, but the properties
                // are set from immutableCopyOf of them.
                return Position(
                    pieces = pieces,
                    active_color = activeColor,
                    castling_rights = castlingRights,
                    enPassantSquare = enPassantSquare,
                    halfmoveClock = halfmoveClock,
                    fullmoveNumber = fullmoveNumber,
                    inCheck = inCheck,
                    unknownFields = unknownFields
                )
            }

            // Pieces and castling rights are redacted element by element through their own
            // adapters. The color, en passant square, counters and inCheck are copied, and unknown
            // fields become empty.
            override fun redact(value: Position): Position = Position(
              pieces = value.pieces.redactElements(Placement.ADAPTER),
              active_color = value.activeColor,
              castling_rights = value.castlingRights.redactElements(CastlingRight.ADAPTER),
              enPassantSquare = value.enPassantSquare,
              halfmoveClock = value.halfmoveClock,
              fullmoveNumber = value.fullmoveNumber,
              inCheck = value.inCheck,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
