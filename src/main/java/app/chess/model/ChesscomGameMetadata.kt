/*
 * Holds optional game metadata (a string id, two 64-bit numbers and a GameSource enum) and
 * converts it to and from proto3 bytes through the nested ADAPTER. A null field is left out of
 * both the encoding and toString. Decoding keeps two kinds of input in unknownFields: tags it does
 * not know, and GameSource numbers it cannot map. Re-encoding writes them back. Equality and the
 * cached hash include those bytes, while redact drops them.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ChesscomGameMetadata(
  val game_id: String? = null,
  val legacy_game_id: Long? = null,
  val eco_id: Long? = null,
  val game_source: GameSource? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChesscomGameMetadata, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; new values come from the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Wire-generated types do not support newBuilder, please use copy instead")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChesscomGameMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (game_id != other.game_id) return false
    if (legacy_game_id != other.legacy_game_id) return false
    if (eco_id != other.eco_id) return false
    if (game_source != other.game_source) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cache held by Message, where 0 means not yet computed, so a hash that works
    // out to 0 is recomputed on every call.
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // Each step multiplies by 37 and adds the next field's hash, 0 for null, wrapping on Int
    // overflow, so the order of the fields fixes the result.
    result = result * 37 + (game_id?.hashCode() ?: 0)
    result = result * 37 + (legacy_game_id?.hashCode() ?: 0)
    result = result * 37 + (eco_id?.hashCode() ?: 0)
    result = result * 37 + (game_source?.hashCode() ?: 0)
    return result.also { hashCode = it }
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    game_id?.let { result += """game_id=${sanitize(it)}""" }
    legacy_game_id?.let { result += """legacy_game_id=$it""" }
    eco_id?.let { result += """eco_id=$it""" }
    game_source?.let { result += """game_source=$it""" }
    return result.joinToString(prefix = "ChesscomGameMetadata{", separator = ", ", postfix = "}")
  }

  object ADAPTER : ProtoAdapter<ChesscomGameMetadata>(
    FieldEncoding.LENGTH_DELIMITED,
    ChesscomGameMetadata::class,
    null, Syntax.PROTO_3,
    null
  ) {
    override fun encodedSize(`value`: ChesscomGameMetadata): Int {
      // Starts from the unknown bytes, which encode appends unchanged; encodedSizeWithTag adds
      // nothing for a null field.
      var size = value.unknownFields.size
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_id)
      size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.legacy_game_id)
      size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.eco_id)
      size += GameSource.ADAPTER.encodedSizeWithTag(4, value.game_source)
      return size
    }

    override fun encode(writer: ProtoWriter, `value`: ChesscomGameMetadata) {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.legacy_game_id)
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.eco_id)
      GameSource.ADAPTER.encodeWithTag(writer, 4, value.game_source)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills its buffer from the end, so the steps run last to first: the bytes
     * come out as tags 1 to 4 followed by unknownFields, the same as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, `value`: ChesscomGameMetadata) {
      writer.writeBytes(value.unknownFields)
      GameSource.ADAPTER.encodeWithTag(writer, 4, value.game_source)
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.eco_id)
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.legacy_game_id)
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
    }

    override fun decode(reader: ProtoReader): ChesscomGameMetadata {
      var game_id: String? = null
      var legacy_game_id: Long? = null
      var eco_id: Long? = null
      var game_source: GameSource? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // A tag seen twice keeps its last value, since each read overwrites the variable.
          1 -> game_id = ProtoAdapter.STRING.decode(reader)
          2 -> legacy_game_id = ProtoAdapter.INT64.decode(reader)
          3 -> eco_id = ProtoAdapter.INT64.decode(reader)
          // A GameSource number with no constant throws EnumConstantNotFoundException; the catch
          // stores it as an unknown varint under tag 4 and game_source stays null, so the next
          // encode still writes the number.
          4 -> try {
            game_source = GameSource.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return ChesscomGameMetadata(
        game_id = game_id,
        legacy_game_id = legacy_game_id,
        eco_id = eco_id,
        game_source = game_source,
        unknownFields = unknownFields
      )
    }

    /**
     * Keeps all four fields, game_id included, and clears only unknownFields.
     */
    override fun redact(`value`: ChesscomGameMetadata): ChesscomGameMetadata = ChesscomGameMetadata(
      game_id = value.game_id,
      legacy_game_id = value.legacy_game_id,
      eco_id = value.eco_id,
      game_source = value.game_source,
      unknownFields = ByteString.EMPTY
    )
  }
}
