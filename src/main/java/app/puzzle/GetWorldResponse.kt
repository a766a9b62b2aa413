/*
 * Wraps an optional PuzzleWorld under tag 1 and serializes it through the companion ADAPTER.
 * Unknown tags are kept in unknownFields and written back after the world. A null world is left
 * off the wire and decodes back to null.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class GetWorldResponse(
  public val world: PuzzleWorld? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetWorldResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetWorldResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (world != other.world) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed, so a message whose
    // hash works out to 0 is rehashed on every call; a null world adds 0 before the result is
    // stored.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (world?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (world != null) result += """world=$world"""
    return result.joinToString(prefix = "GetWorldResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetWorldResponse> = object : ProtoAdapter<GetWorldResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetWorldResponse::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: GetWorldResponse): Int {
        var size = value.unknownFields.size
        if (value.world != null) size += PuzzleWorld.ADAPTER.encodedSizeWithTag(1, value.world)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetWorldResponse): Unit {
        if (value.world != null) PuzzleWorld.ADAPTER.encodeWithTag(writer, 1, value.world)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetWorldResponse): Unit {
        // Unknown fields go first because the reverse writer prepends, which leaves them last in
        // the finished bytes, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.world != null) PuzzleWorld.ADAPTER.encodeWithTag(writer, 1, value.world)
      }

      public override fun decode(reader: ProtoReader): GetWorldResponse {
        var world: PuzzleWorld? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each later world replaces the earlier one instead
            // of merging with it, so the last occurrence wins.
            1 -> world = PuzzleWorld.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetWorldResponse(
          world = world,
          unknownFields = unknownFields
        )
      }

      // The nested world goes through PuzzleWorld's own redact instead of being copied as is, and
      // the unknown bytes are dropped.
      override fun redact(value: GetWorldResponse): GetWorldResponse = GetWorldResponse(
        world = value.world?.let(PuzzleWorld.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
