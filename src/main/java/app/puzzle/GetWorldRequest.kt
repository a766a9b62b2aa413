/*
 * Holds a request that names a world by its world_code string, and converts it to and from proto3
 * bytes through ADAPTER. An empty world_code counts as the default: it is not written, adds no
 * size, and comes back as "" when tag 1 is absent. After decoding, an empty code and a missing one
 * cannot be told apart. Other tags are carried in unknownFields.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetWorldRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val world_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetWorldRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this message, and newBuilder throws AssertionError, so a changed copy
   * must be built through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetWorldRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (world_code != other.world_code) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 marks it as not yet computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + world_code.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // world_code is always listed, passed through sanitize, even when it is empty.
    result += """world_code=${sanitize(world_code)}"""
    return result.joinToString(prefix = "GetWorldRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetWorldRequest> = object : ProtoAdapter<GetWorldRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetWorldRequest::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: GetWorldRequest): Int {
        var size = value.unknownFields.size
        // For a world_code of "w12", tag 1 costs 5 bytes: key byte 10 (field 1, length-delimited),
        // a length byte of 3, and then the three characters.
        if (value.world_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.world_code)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetWorldRequest) {
        if (value.world_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.world_code)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetWorldRequest) {
        // ReverseProtoWriter prepends, so the unknown fields go in first and end up after
        // world_code.
        writer.writeBytes(value.unknownFields)
        if (value.world_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.world_code)
      }

      override fun decode(reader: ProtoReader): GetWorldRequest {
        var world_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, the last string read is kept.
            1 -> world_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetWorldRequest(
          world_code = world_code,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps world_code and drops only the unknown fields.
      override fun redact(`value`: GetWorldRequest): GetWorldRequest = GetWorldRequest(
        world_code = value.world_code,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
