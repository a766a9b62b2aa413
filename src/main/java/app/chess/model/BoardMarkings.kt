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
 * Markings drawn on a chess board
 *
 */
class BoardMarkings(
  /**
   * Arrows drawn on the board
   */
  arrows: List<ArrowMarking>,
  /**
   * Squares colored on the board
   */
  squares: List<SquareMarking>,
  unknownFields: ByteString = ByteString.i,
) : l_2<BoardMarkings>(ADAPTER, unknownFields) {
  constructor() : this(emptyList(), emptyList(), ByteString.i)

  /**
   * The argument goes through ch.b_2.d with its field name. equals, hashCode and the writers use
   * the result, not the list that was passed in.
   */
  val arrows: List<ArrowMarking> = ch.b_2.d("arrows", arrows)

  val squares: List<SquareMarking> = ch.b_2.d("squares", squares)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BoardMarkings) return false
    if (c() != other.c()) return false
    return arrows == other.arrows &&
        squares == other.squares
  }

  override fun hashCode(): Int {
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + arrows.hashCode()
      result = result * 37 + squares.hashCode()
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out, so a message with no markings prints as BoardMarkings{}.
    if (arrows.isNotEmpty()) result += """arrows=$arrows"""
    if (squares.isNotEmpty()) result += """squares=$squares"""
    return result.joinToString(separator = ", ", prefix = "BoardMarkings{", postfix = "}")
  }

  /** Reads, writes and sizes [BoardMarkings] in the protobuf wire format. */
  class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: bh.Syntax,
    identity: Any?,
  ) : ProtoAdapter<BoardMarkings>(fieldEncoding, type, syntax, identity) {
    override fun d(reader: ProtoReader): BoardMarkings {
      // Each tag-1 or tag-2 entry appends one element, which keeps wire order. A field that never
      // appears yields an empty list.
      val arrows = mutableListOf<ArrowMarking>()
      val squares = mutableListOf<SquareMarking>()
      val token = reader.e()
      while (true) {
        when (val tag = reader.i()) {
          1 -> arrows.add(ArrowMarking.ADAPTER.d(reader))
          2 -> squares.add(SquareMarking.ADAPTER.d(reader))
          -1 -> break
          else -> reader.o(tag)
        }
      }
      return BoardMarkings(
        arrows = arrows,
        squares = squares,
        unknownFields = reader.f(token)
      )
    }

    override fun f(writer: ProtoWriter, value: BoardMarkings) {
      ArrowMarking.ADAPTER.b().h(writer, 1, value.arrows)
      SquareMarking.ADAPTER.b().h(writer, 2, value.squares)
      writer.a(value.c())
    }

    /**
     * Same content as f in the opposite order, since the reverse writer fills output from the end.
     */
    override fun g(writer: ReverseProtoWriter, value: BoardMarkings) {
      writer.e(value.c())
      SquareMarking.ADAPTER.b().i(writer, 2, value.squares)
      ArrowMarking.ADAPTER.b().i(writer, 1, value.arrows)
    }

    override fun j(value: BoardMarkings): Int {
      var size = value.c().m()
      // This must count exactly the tags and values f writes, or the computed size will not match
      // the bytes produced.
      size += ArrowMarking.ADAPTER.b().k(1, value.arrows)
      size += SquareMarking.ADAPTER.b().k(2, value.squares)
      return size
    }

  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BoardMarkings> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        BoardMarkings::class,
        bh.Syntax.PROTO_3,
        null
    )
  }
}
