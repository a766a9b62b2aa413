package app.chess.model

import bh.FieldEncoding
import bh.ProtoAdapter
import bh.ProtoReader
import bh.ProtoWriter
import bh.ReverseProtoWriter
import bh.l_2
import kotlin.reflect.KClass
import sj.ByteString

/**
 * Detailed information for castling moves, containing the exact squares
 * involved in the castling operation for both pieces.
 */
class CastlingDetails(
  val kingFrom: Square,
  val kingTo: Square,
  val rookFrom: Square,
  val rookTo: Square,
  unknownFields: ByteString = ByteString.i,
) : l_2<CastlingDetails>(ADAPTER, unknownFields) {
  /**
   * All four squares default to SQUARE_UNSPECIFIED, which the writers skip, so this instance
   * encodes to nothing beyond c().
   */
  constructor() : this(
      Square.SQUARE_UNSPECIFIED, Square.SQUARE_UNSPECIFIED, Square.SQUARE_UNSPECIFIED,
      Square.SQUARE_UNSPECIFIED, ByteString.i)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CastlingDetails) return false
    if (c() != other.c()) return false
    return kingFrom == other.kingFrom &&
        kingTo == other.kingTo &&
        rookFrom == other.rookFrom &&
        rookTo == other.rookTo
  }

  override fun hashCode(): Int {
    // The hash is cached in e and recomputed only while e is 0.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + kingFrom.hashCode()
      result = result * 37 + kingTo.hashCode()
      result = result * 37 + rookFrom.hashCode()
      result = result * 37 + rookTo.hashCode()
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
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
    syntax: bh.Syntax,
    identity: Any?,
  ) : ProtoAdapter<CastlingDetails>(fieldEncoding, type, syntax, identity) {
    override fun d(reader: ProtoReader): CastlingDetails {
      // Each square starts unspecified. If a tag repeats, the last readable value wins.
      var kingFrom: Square = Square.SQUARE_UNSPECIFIED
      var kingTo: Square = Square.SQUARE_UNSPECIFIED
      var rookFrom: Square = Square.SQUARE_UNSPECIFIED
      var rookTo: Square = Square.SQUARE_UNSPECIFIED
      val token = reader.e()
      while (true) {
        when (val tag = reader.i()) {
          // If Square.ADAPTER.d throws EnumConstantNotFoundException, kingFrom keeps its earlier
          // value and e.b is passed to reader.a as a VARINT under the same tag. One bad number
          // therefore does not fail the whole decode.
          1 -> try {
            kingFrom = Square.ADAPTER.d(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.a(tag, bh.FieldEncoding.VARINT, e.b.toLong())
          }
          // kingTo is handled the same way as tag 1, and tags 3 and 4 follow it too.
          2 -> try {
            kingTo = Square.ADAPTER.d(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.a(tag, bh.FieldEncoding.VARINT, e.b.toLong())
          }
          3 -> try {
            rookFrom = Square.ADAPTER.d(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.a(tag, bh.FieldEncoding.VARINT, e.b.toLong())
          }
          4 -> try {
            rookTo = Square.ADAPTER.d(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.a(tag, bh.FieldEncoding.VARINT, e.b.toLong())
          }
          -1 -> break
          else -> reader.o(tag)
        }
      }
      return CastlingDetails(
        kingFrom = kingFrom,
        kingTo = kingTo,
        rookFrom = rookFrom,
        rookTo = rookTo,
        unknownFields = reader.f(token)
      )
    }

    override fun f(writer: ProtoWriter, value: CastlingDetails) {
      // SQUARE_UNSPECIFIED is the default and is never written, so a square set to it decodes back
      // the same.
      if (value.kingFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.h(writer, 1,
          value.kingFrom)
      if (value.kingTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.h(writer, 2, value.kingTo)
      if (value.rookFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.h(writer, 3,
          value.rookFrom)
      if (value.rookTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.h(writer, 4, value.rookTo)
      writer.a(value.c())
    }

    /**
     * Fields run from 4 down to 1 after c(), the reverse of f, because the reverse writer fills
     * output from the end.
     */
    override fun g(writer: ReverseProtoWriter, value: CastlingDetails) {
      writer.e(value.c())
      if (value.rookTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.i(writer, 4, value.rookTo)
      if (value.rookFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.i(writer, 3,
          value.rookFrom)
      if (value.kingTo != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.i(writer, 2, value.kingTo)
      if (value.kingFrom != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.i(writer, 1,
          value.kingFrom)
    }

    override fun j(value: CastlingDetails): Int {
      // This uses the same SQUARE_UNSPECIFIED checks as f and g, so the size matches the bytes
      // they write.
      var size = value.c().m()
      if (value.kingFrom != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.k(1, value.kingFrom)
      if (value.kingTo != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.k(2, value.kingTo)
      if (value.rookFrom != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.k(3, value.rookFrom)
      if (value.rookTo != Square.SQUARE_UNSPECIFIED) size +=
          Square.ADAPTER.k(4, value.rookTo)
      return size
    }

  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CastlingDetails> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        CastlingDetails::class,
        bh.Syntax.PROTO_3,
        null
    )
  }
}
