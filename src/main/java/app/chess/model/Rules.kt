/*
 * Wraps one optional chess960 flag in a proto3 message that ADAPTER encodes under tag 1. Because
 * the flag is nullable, null writes nothing, while both true and false are written, so a decoder
 * can tell an unset flag from false. Bytes under unrecognised tags are kept in unknownFields.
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

class Rules(
  val is_chess960: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Rules, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Wire-generated types do not support newBuilder, please use copy instead")

  /**
   * unknownFields is compared first, so two messages with the same flag but different unrecognised
   * bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Rules) return false
    if (unknownFields != other.unknownFields) return false
    if (is_chess960 != other.is_chess960) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (is_chess960?.hashCode() ?: 0)
    return result.also { hashCode = it }
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null flag is left out, giving Rules{}, while false prints is_chess960=false.
    is_chess960?.let { result += """is_chess960=$it""" }
    return result.joinToString(prefix = "Rules{", separator = ", ", postfix = "}")
  }

  object ADAPTER : ProtoAdapter<Rules>(
    FieldEncoding.LENGTH_DELIMITED,
    Rules::class,
    null, Syntax.PROTO_3,
    null
  ) {
    override fun encodedSize(`value`: Rules): Int {
      var size = value.unknownFields.size
      // A null flag adds 0. A non-null flag adds 2: one key byte for tag 1 and one byte for the
      // value.
      size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_chess960)
      return size
    }

    override fun encode(writer: ProtoWriter, `value`: Rules) {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_chess960)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * The steps are the forward encode in reverse, because ReverseProtoWriter builds its output
     * from the end.
     */
    override fun encode(writer: ReverseProtoWriter, `value`: Rules) {
      writer.writeBytes(value.unknownFields)
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_chess960)
    }

    override fun decode(reader: ProtoReader): Rules {
      var is_chess960: Boolean? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // A second tag-1 record replaces the first value.
          1 -> is_chess960 = ProtoAdapter.BOOL.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return Rules(
        is_chess960 = is_chess960,
        unknownFields = unknownFields
      )
    }

    /**
     * Only unknownFields is dropped, and the flag is kept as it is.
     */
    override fun redact(`value`: Rules): Rules = Rules(
      is_chess960 = value.is_chess960,
      unknownFields = ByteString.EMPTY
    )
  }
}
