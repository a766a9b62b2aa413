package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class CharmGameRatingV2Settings(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CharmGameRatingV2Settings, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * With no declared fields, equality rests only on unknownFields. Two instances are equal exactly when
   * their unknown fields are.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CharmGameRatingV2Settings) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the other messages, this hash is not cached in e; it is computed from unknownFields on every
   * call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "CharmGameRatingV2Settings{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CharmGameRatingV2Settings> = object :
        ProtoAdapter<CharmGameRatingV2Settings>(
      FieldEncoding.LENGTH_DELIMITED, 
      CharmGameRatingV2Settings::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size
      override fun encodedSize(`value`: CharmGameRatingV2Settings): Int {
        var size = value.unknownFields.size
        return size
      }

      // Encode
      override fun encode(writer: ProtoWriter, `value`: CharmGameRatingV2Settings): Unit  {
        writer.writeBytes(value.unknownFields)
      }

      // Encode with the reverse writer
      override fun encode(writer: ReverseProtoWriter, `value`: CharmGameRatingV2Settings): Unit  {
        writer.writeBytes(value.unknownFields)
      }

      // Decode; every field is kept as unknown
      override fun decode(reader: ProtoReader): CharmGameRatingV2Settings {
        // Every tag read is passed to reader.readUnknownField, and no field is decoded into a property.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          reader.readUnknownField(tag)
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return CharmGameRatingV2Settings(
          unknownFields = unknownFields
        )
      }

      override fun redact(value: CharmGameRatingV2Settings): CharmGameRatingV2Settings = CharmGameRatingV2Settings(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
