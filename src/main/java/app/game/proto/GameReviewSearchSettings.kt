/*
 * Wraps one engine Strength enum as a proto3 message for game-review searches and converts it to
 * and from protobuf bytes through the companion ADAPTER. encodedSize and both encode methods skip
 * strength when it is STRENGTH_UNSPECIFIED, so an unset strength costs no bytes and decodes back
 * to the same default. Tags this class does not know are kept in unknownFields and written after
 * strength, and redact keeps strength while dropping those unknown bytes.
 */
package app.game.proto

import app.engine.proto.Strength
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GameReviewSearchSettings(
  val strength: Strength = Strength.STRENGTH_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameReviewSearchSettings, Nothing>(ADAPTER, unknownFields) {
  /**
   * This message has no builder: calling newBuilder throws AssertionError, so a changed value is
   * made with the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameReviewSearchSettings) return false
    if (unknownFields != other.unknownFields) return false
    return strength == other.strength
  }

  override fun hashCode(): Int {
    // The hash is cached in the base Message, where 0 means not yet computed, so a message whose
    // hash works out to 0 recomputes it on every call. With unknown-field hash h and strength hash
    // s, the result is h * 37 + s.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + strength.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """strength=${strength}"""
    return result.joinToString(prefix = "GameReviewSearchSettings{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameReviewSearchSettings> = object : ProtoAdapter<GameReviewSearchSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameReviewSearchSettings::class, 
      null, Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: GameReviewSearchSettings): Int {
        var size = value.unknownFields.size
        if (value.strength != Strength.STRENGTH_UNSPECIFIED) size += Strength.ADAPTER.encodedSizeWithTag(1, value.strength)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GameReviewSearchSettings) {
        if (value.strength != Strength.STRENGTH_UNSPECIFIED) Strength.ADAPTER.encodeWithTag(writer, 1, value.strength)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown bytes go first here and
      // strength last to give the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GameReviewSearchSettings) {
        writer.writeBytes(value.unknownFields)
        if (value.strength != Strength.STRENGTH_UNSPECIFIED) Strength.ADAPTER.encodeWithTag(writer, 1, value.strength)
      }

      override fun decode(reader: ProtoReader): GameReviewSearchSettings {
        var strength: Strength = Strength.STRENGTH_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              strength = Strength.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A strength number with no constant in this build is stored as an unknown varint
              // under tag 1, so re-encoding writes it back out, while strength stays unspecified.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GameReviewSearchSettings(
          strength = strength,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: GameReviewSearchSettings): GameReviewSearchSettings = GameReviewSearchSettings(
        strength = value.strength,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
