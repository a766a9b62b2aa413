/*
 * Holds two repeated lists, arrows and squares, as a protobuf message, and converts it to and from
 * the wire format through the nested Adapter, which the companion exposes as ADAPTER. Decoding
 * reads each tag-1 entry with ArrowMarking.ADAPTER and each tag-2 entry with
 * SquareMarking.ADAPTER, keeps unrecognised tags as unknownFields, and passes the lists to the
 * constructor, which runs them through immutableCopyOf. Encoding, sizing and redaction then work
 * on those properties and hand each element to the same two element adapters.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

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
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BoardMarkings, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  constructor() : this(emptyList(), emptyList(), ByteString.EMPTY)

  /**
   * The argument goes through immutableCopyOf with its field name. equals, hashCode and the writers use
   * the result, not the list that was passed in.
   */
  val arrows: List<ArrowMarking> = immutableCopyOf("arrows", arrows)

  val squares: List<SquareMarking> = immutableCopyOf("squares", squares)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BoardMarkings) return false
    if (unknownFields != other.unknownFields) return false
    // Lists compare element by element in order, so the same markings in a different order are not
    // equal, and unknownFields must also match byte for byte.
    return arrows == other.arrows &&
        squares == other.squares
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode caches the result, and 0 means it has not been computed yet. Each list's hash
    // depends on element order, just as equals does.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + arrows.hashCode()
      result = result * 37 + squares.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out, so BoardMarkings() prints as BoardMarkings{}.
    if (arrows.isNotEmpty()) result += """arrows=$arrows"""
    if (squares.isNotEmpty()) result += """squares=$squares"""
    return result.joinToString(separator = ", ", prefix = "BoardMarkings{", postfix = "}")
  }

  /** Reads, writes and sizes [BoardMarkings] in the protobuf wire format. */
  class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: BoardMarkings?,
  ) : ProtoAdapter<BoardMarkings>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): BoardMarkings {
      val arrows = mutableListOf<ArrowMarking>()
      val squares = mutableListOf<SquareMarking>()
      val token = reader.beginMessage()
      while (true) {
        when (val tag = reader.nextTag()) {
          // Each tag-1 entry is decoded as its own nested message and appended, so arrows keep
          // their wire order even when tag-2 entries are mixed in between them.
          1 -> arrows.add(ArrowMarking.ADAPTER.decode(reader))
          2 -> squares.add(SquareMarking.ADAPTER.decode(reader))
          -1 -> break
          else -> reader.readUnknownField(tag)
        }
      }
      return BoardMarkings(
        arrows = arrows,
        squares = squares,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
      )
    }

    override fun encode(writer: ProtoWriter, value: BoardMarkings) {
      // asRepeated writes one length-delimited record per element under the same tag and writes
      // nothing for an empty list, so BoardMarkings() encodes to zero bytes.
      ArrowMarking.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.arrows)
      SquareMarking.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.squares)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * This must produce the same bytes as the forward encode. Because the reverse writer fills its
     * output from the end, unknownFields are written first and tag 1 last.
     */
    override fun encode(writer: ReverseProtoWriter, value: BoardMarkings) {
      writer.writeBytes(value.unknownFields)
      SquareMarking.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.squares)
      ArrowMarking.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.arrows)
    }

    override fun encodedSize(value: BoardMarkings): Int {
      var size = value.unknownFields.size
      // Each arrow adds a key byte, its length as a varint and its own size. For example, an arrow
      // that encodes to 5 bytes adds 1 + 1 + 5 = 7.
      size += ArrowMarking.ADAPTER.asRepeated().encodedSizeWithTag(1, value.arrows)
      size += SquareMarking.ADAPTER.asRepeated().encodedSizeWithTag(2, value.squares)
      return size
    }


    /**
     * Unlike the scalar messages, redaction here goes into each element: every element is redacted
     * by its own adapter, and the outer unknownFields are dropped.
     */
    override fun redact(value: BoardMarkings): BoardMarkings = BoardMarkings(
      arrows = value.arrows.redactElements(ArrowMarking.ADAPTER),
      squares = value.squares.redactElements(SquareMarking.ADAPTER),
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BoardMarkings> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        BoardMarkings::class,
        Syntax.PROTO_3,
        null
    )
  }
}
