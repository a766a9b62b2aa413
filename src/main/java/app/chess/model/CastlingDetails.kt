/*
 * Records the four squares of a castling move as a protobuf message, and the nested Adapter,
 * exposed as ADAPTER, converts it to and from the wire format. Every field is a Square enum under
 * tags 1 to 4, and SQUARE_UNSPECIFIED is both the decode default and the value that encode and
 * encodedSize skip, so the three writers agree byte for byte. An enum number that Square.ADAPTER
 * cannot map does not stop decoding: it is kept in unknownFields, written back out after the known
 * fields, and dropped by redact.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Message
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.Syntax

/**
 * Detailed information for castling moves, containing the exact squares
 * involved in the castling operation for both pieces.
 */
class CastlingDetails(
  val kingFrom: Square,
  val kingTo: Square,
  val rookFrom: Square,
  val rookTo: Square,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CastlingDetails, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder, since the builder type is Nothing, so calling this always throws. New
   * values come from the constructors instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * All four squares default to SQUARE_UNSPECIFIED, which the writers skip, so this instance
   * encodes to nothing beyond unknownFields.
   */
  constructor() : this(
      Square.SQUARE_UNSPECIFIED, Square.SQUARE_UNSPECIFIED, Square.SQUARE_UNSPECIFIED,
      Square.SQUARE_UNSPECIFIED, ByteString.EMPTY)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CastlingDetails) return false
    // Unknown bytes count toward equality, so two messages with identical squares are unequal if
    // one of them kept an unrecognised square number in unknownFields.
    if (unknownFields != other.unknownFields) return false
    return kingFrom == other.kingFrom &&
        kingTo == other.kingTo &&
        rookFrom == other.rookFrom &&
        rookTo == other.rookTo
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode holds the cached value, with 0 meaning not yet computed, so a result that
    // happens to be 0 is recomputed on every call. Each step multiplies by 37 before adding the
    // next field, so swapping kingFrom and kingTo usually changes the hash.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + kingFrom.hashCode()
      result = result * 37 + kingTo.hashCode()
      result = result * 37 + rookFrom.hashCode()
      result = result * 37 + rookTo.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All four squares are always printed, including SQUARE_UNSPECIFIED, unlike BoardMarkings,
    // which leaves empty lists out.
    result += """king_from=$kingFrom"""
    result += """king_to=$kingTo"""
    result += """rook_from=$rookFrom"""
    result += """rook_to=$rookTo"""
    return result.joinToString(separator = ", ", prefix = "CastlingDetails{", postfix = "}")
  }

  /** Reads, writes and sizes [CastlingDetails] in the protobuf wire format. */
  class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: CastlingDetails?,
  ) : ProtoAdapter<CastlingDetails>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): CastlingDetails {
      // Starting at SQUARE_UNSPECIFIED means that a tag absent from the input leaves the value the
      // writers skip, so an empty body decodes equal to CastlingDetails().
      var kingFrom: Square = Square.SQUARE_UNSPECIFIED
      var kingTo: Square = Square.SQUARE_UNSPECIFIED
      var rookFrom: Square = Square.SQUARE_UNSPECIFIED
      var rookTo: Square = Square.SQUARE_UNSPECIFIED
      val token = reader.beginMessage()
      while (true) {
        when (val tag = reader.nextTag()) {
          // If Square.ADAPTER.d throws EnumConstantNotFoundException, kingFrom keeps its earlier
          // value and e.value is passed to reader.addUnknownField as a VARINT under the same tag. One bad number
          // therefore does not fail the whole decode.
          1 -> try {
            kingFrom = Square.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          // Tags 2 to 4 follow the same pattern as tag 1. If a tag appears twice with valid
          // values, the later value overwrites the earlier one.
          2 -> try {
            kingTo = Square.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          3 -> try {
            rookFrom = Square.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          4 -> try {
            rookTo = Square.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          -1 -> break
          else -> reader.readUnknownField(tag)
        }
      }
      // The end token returns every unknown field collected in the loop, including squares
      // re-added through addUnknownField, so they appear in unknownFields.
      return CastlingDetails(
        kingFrom = kingFrom,
        kingTo = kingTo,
        rookFrom = rookFrom,
        rookTo = rookTo,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
      )
    }

    /**
     * Unrecognised square numbers kept by decode live in unknownFields and are written after the
     * known fields. Re-encoding therefore moves them behind tags 1 to 4 even if they came first on
     * the wire.
     */
    override fun encode(writer: ProtoWriter, value: CastlingDetails) {
      if (value.kingFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 1,
          value.kingFrom)
      if (value.kingTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 2, value.kingTo)
      if (value.rookFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 3,
          value.rookFrom)
      if (value.rookTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 4, value.rookTo)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Fields run from 4 down to 1 after unknownFields, the reverse of the forward encode, because the reverse writer fills
     * output from the end.
     */
    override fun encode(writer: ReverseProtoWriter, value: CastlingDetails) {
      writer.writeBytes(value.unknownFields)
      if (value.rookTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 4, value.rookTo)
      if (value.rookFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 3,
          value.rookFrom)
      if (value.kingTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 2, value.kingTo)
      if (value.kingFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 1,
          value.kingFrom)
    }

    override fun encodedSize(value: CastlingDetails): Int {
      // This uses the same SQUARE_UNSPECIFIED checks as both encode methods, so the size matches the bytes
      // they write.
      var size = value.unknownFields.size
      if (value.kingFrom != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.encodedSizeWithTag(1, value.kingFrom)
      if (value.kingTo != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.encodedSizeWithTag(2, value.kingTo)
      if (value.rookFrom != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.encodedSizeWithTag(3, value.rookFrom)
      if (value.rookTo != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.encodedSizeWithTag(4, value.rookTo)
      return size
    }


    /**
     * The squares are kept as they are. Only unknownFields are dropped, and with them any
     * unrecognised square numbers that decode stored there.
     */
    override fun redact(value: CastlingDetails): CastlingDetails = CastlingDetails(
      kingFrom = value.kingFrom,
      kingTo = value.kingTo,
      rookFrom = value.rookFrom,
      rookTo = value.rookTo,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    /**
     * LENGTH_DELIMITED matches how a message travels inside another message: as a field prefixed
     * with its byte length.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<CastlingDetails> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        CastlingDetails::class,
        Syntax.PROTO_3,
        null
    )
  }
}
