/*
 * Holds a proto3 message with two optional ids, a string user_id under tag 1 and an int64
 * legacy_user_id under tag 2, plus unrecognised fields kept as raw bytes. The nested adapter's
 * decode reads tags into locals and builds the immutable object once. Both encode paths and
 * encodedSize must agree on the same bytes. equals, hashCode and toString all cover the same three
 * values.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

public class ChesscomPlayerMetadata(
  public val user_id: String? = null,
  public val legacy_user_id: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChesscomPlayerMetadata, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists because the builder type is Nothing, so this always throws; build a changed
   * copy through the constructor instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChesscomPlayerMetadata) return false
    // Equal ids are not enough for equality; unknownFields must match too.
    if (unknownFields != other.unknownFields) return false
    if (user_id != other.user_id) return false
    if (legacy_user_id != other.legacy_user_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in e; 0 means it has not been computed yet
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // With both ids null the hash is unknownFields.hashCode() times 37 squared, which is 1369.
      result = result * 37 + (user_id?.hashCode() ?: 0)
      result = result * 37 + (legacy_user_id?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_id != null) result += """user_id=${sanitize(user_id)}"""
    if (legacy_user_id != null) result += """legacy_user_id=$legacy_user_id"""
    return result.joinToString(prefix = "ChesscomPlayerMetadata{", separator = ", ", postfix = "}")
  }

  class ChesscomPlayerMetadataAdapter : ProtoAdapter<ChesscomPlayerMetadata>(
    FieldEncoding.LENGTH_DELIMITED, 
    ChesscomPlayerMetadata::class, 
    null, Syntax.PROTO_3,
    null
  ) {
    override fun decode(reader: ProtoReader): ChesscomPlayerMetadata {
      var user_id: String? = null
      var legacy_user_id: Long? = null
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields below, so
      // that only this message's unknown bytes are returned.
      val token = reader.beginMessage()
      while (true) {
        val tag = reader.nextTag()
        // A tag of -1 marks the end of this message; ids never seen stay null, and a tag seen
        // twice keeps the last value read.
        if (tag == -1) break
        when (tag) {
          1 -> user_id = ProtoAdapter.STRING.decode(reader)
          2 -> legacy_user_id = ProtoAdapter.INT64.decode(reader)
          // Unrecognised tags are kept as unknown fields
          else -> reader.readUnknownField(tag)
        }
      }
      val unknownFields = reader.endMessageAndGetUnknownFields(token)
      return ChesscomPlayerMetadata(
        user_id = user_id,
        legacy_user_id = legacy_user_id,
        unknownFields = unknownFields
      )
    }

    /**
     * encodeWithTag skips a null id, so an instance with both ids null and no unknown fields
     * encodes to zero bytes.
     */
    override fun encode(writer: ProtoWriter, value: ChesscomPlayerMetadata) {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.legacy_user_id)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Mirror of the forward encode: unknownFields first, then tag 2, then tag 1.
     */
    override fun encode(writer: ReverseProtoWriter, value: ChesscomPlayerMetadata) {
      // The reverse writer places each write in front of the earlier ones, so this order yields
      // the same bytes as the forward encode: tag 1, tag 2, then the unknown fields.
      writer.writeBytes(value.unknownFields)
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.legacy_user_id)
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
    }

    /**
     * Must match the byte count that either encode produces; a null id adds 0.
     */
    override fun encodedSize(value: ChesscomPlayerMetadata): Int {
      var size = value.unknownFields.size
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
      size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.legacy_user_id)
      return size
    }

    /**
     * Keeps both ids unchanged and only drops the unknown fields.
     */
    override fun redact(value: ChesscomPlayerMetadata): ChesscomPlayerMetadata = ChesscomPlayerMetadata(
      user_id = value.user_id,
      legacy_user_id = value.legacy_user_id,
      unknownFields = ByteString.EMPTY
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChesscomPlayerMetadata> = ChesscomPlayerMetadataAdapter()
  }
}
