/*
 * Holds a proto3 message pairing a color with a rook file, and the nested ADAPTER turns it to and
 * from protobuf bytes. Encoding skips any field still at its UNSPECIFIED constant, and decoding
 * starts every field at that constant, so an unset field and an UNSPECIFIED one look the same
 * after a round trip. Bytes under unrecognised tags, and enum numbers the enums do not list, are
 * carried in unknownFields so that decoding and re-encoding keeps them.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class CastlingRight(
  val color: Color2 = Color2.COLOR_UNSPECIFIED,
  val rook_file: BoardFile = BoardFile.FILE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CastlingRight, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Wire-generated types do not support newBuilder, please use copy instead")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CastlingRight) return false
    if (unknownFields != other.unknownFields) return false
    if (color != other.color) return false
    if (rook_file != other.rook_file) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a message
    // whose real hash is 0 repeats this work on every call.
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + color.hashCode()
    result = result * 37 + rook_file.hashCode()
    return result.also { hashCode = it }
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """color=$color"""
    result += """rook_file=$rook_file"""
    return result.joinToString(prefix = "CastlingRight{", separator = ", ", postfix = "}")
  }

  object ADAPTER : ProtoAdapter<CastlingRight>(
    FieldEncoding.LENGTH_DELIMITED,
    CastlingRight::class,
    null, Syntax.PROTO_3,
    null
  ) {
    /**
     * The total must equal the bytes written by both encode methods, so each UNSPECIFIED check
     * here has to match the checks there.
     */
    override fun encodedSize(`value`: CastlingRight): Int {
      var size = value.unknownFields.size
      if (value.color != Color2.COLOR_UNSPECIFIED) {
        size += Color2.ADAPTER.encodedSizeWithTag(1, value.color)
      }
      if (value.rook_file != BoardFile.FILE_UNSPECIFIED) {
        size += BoardFile.ADAPTER.encodedSizeWithTag(2, value.rook_file)
      }
      return size
    }

    override fun encode(writer: ProtoWriter, `value`: CastlingRight) {
      if (value.color != Color2.COLOR_UNSPECIFIED) {
        Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
      }
      if (value.rook_file != BoardFile.FILE_UNSPECIFIED) {
        BoardFile.ADAPTER.encodeWithTag(writer, 2, value.rook_file)
      }
      writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills its buffer from the end, so the steps run backwards: unknownFields,
     * then tag 2, then tag 1, giving the same byte order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, `value`: CastlingRight) {
      writer.writeBytes(value.unknownFields)
      if (value.rook_file != BoardFile.FILE_UNSPECIFIED) {
        BoardFile.ADAPTER.encodeWithTag(writer, 2, value.rook_file)
      }
      if (value.color != Color2.COLOR_UNSPECIFIED) {
        Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
      }
    }

    override fun decode(reader: ProtoReader): CastlingRight {
      var color: Color2 = Color2.COLOR_UNSPECIFIED
      var rook_file: BoardFile = BoardFile.FILE_UNSPECIFIED
      // If a tag appears twice, the later value overwrites the earlier one.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // An enum number that Color2 does not list, for example 7, goes into unknownFields as a
          // varint under tag 1 and color stays COLOR_UNSPECIFIED, so re-encoding still writes the
          // 7.
          1 -> try {
            color = Color2.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          2 -> try {
            rook_file = BoardFile.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return CastlingRight(
        color = color,
        rook_file = rook_file,
        unknownFields = unknownFields
      )
    }

    /**
     * Both fields are copied unchanged and only unknownFields is dropped.
     */
    override fun redact(`value`: CastlingRight): CastlingRight = CastlingRight(
      color = value.color,
      rook_file = value.rook_file,
      unknownFields = ByteString.EMPTY
    )
  }
}
