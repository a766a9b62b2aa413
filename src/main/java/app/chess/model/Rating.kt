/*
 * Wraps one optional int32 rating in a protobuf message, and the nested Adapter, exposed as
 * ADAPTER, converts it to and from the wire format. The rating is nullable: null means absent and
 * is not written, while any non-null value, 0 included, is written under tag 1. Decode can
 * therefore tell an explicit 0 apart from a missing field.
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
 * Player rating information
 */
class Rating(
  /** Player's skill rating */
  val rating: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Rating, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Rating) return false
    if (unknownFields != other.unknownFields) return false
    return rating == other.rating
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null rating contributes 0, the same as a rating of 0, so Rating(null) and Rating(0) hash
      // alike even though equals tells them apart.
      result = result * 37 + (rating?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The field is left out when null, so Rating() prints as Rating{}.
    if (rating != null) result += """rating=$rating"""
    return result.joinToString(separator = ", ", prefix = "Rating{", postfix = "}")
  }

  /** Reads, writes and sizes [Rating] in the protobuf wire format. */
  class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Rating?,
  ) : ProtoAdapter<Rating>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): Rating {
      var rating: Int? = null
      val token = reader.beginMessage()
      while (true) {
        when (val tag = reader.nextTag()) {
          // A repeated tag 1 overwrites the earlier value, so the last occurrence wins. Without
          // any tag 1 the result stays null.
          1 -> rating = ProtoAdapter.INT32.decode(reader)
          -1 -> break
          else -> reader.readUnknownField(tag)
        }
      }
      return Rating(
        rating = rating,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
      )
    }

    override fun encode(writer: ProtoWriter, value: Rating) {
      // A null rating writes nothing. A rating of 0 writes two bytes (key and value), and 1500
      // writes three, because its varint needs two bytes.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rating)
      writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: Rating) {
      writer.writeBytes(value.unknownFields)
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rating)
    }

    override fun encodedSize(value: Rating): Int {
      var size = value.unknownFields.size
      // This must agree with encode: null adds 0, and a negative rating adds 11, because int32
      // negatives are sign-extended to a ten-byte varint.
      size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rating)
      return size
    }


    /**
     * The rating is kept as it is; only unknownFields are cleared.
     */
    override fun redact(value: Rating): Rating = Rating(
      rating = value.rating,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Rating> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
        Rating::class,
        Syntax.PROTO_3,
        null
    )
  }
}
