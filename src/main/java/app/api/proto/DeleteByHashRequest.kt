/*
 * Wraps one proto3 string field, hash, in an immutable Wire message whose companion ADAPTER
 * measures, writes, reads and redacts it under tag 1. The property hash is the message's payload
 * and has nothing to do with hashCode, which caches its own result in the inherited hashCode
 * field. Equality and hashing cover hash together with unknownFields, so a decoded message that
 * carried unrecognised tags is not equal to one built directly with the same hash.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

public class DeleteByHashRequest(
  public val hash: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeleteByHashRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder is available: newBuilder always throws, and new values must come from the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteByHashRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (hash != other.hash) return false
    return true
  }

  // The hash is cached; 0 means it has not been computed yet.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, if unknownFields.hashCode() is 1 and hash is "a" (hashCode 97), the result is 1 * 37 +
      // 97 = 134. Larger values wrap on Int overflow.
      result = result * 37 + hash.hashCode()
      // If the computed value happens to be 0, storing it changes nothing, because 0 also marks
      // the not-yet-computed state, so the hash is recomputed on every call.
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The hash is always present in the text, even when empty, after sanitize has processed the
    // string.
    result += """hash=${sanitize(hash)}"""
    return result.joinToString(prefix = "DeleteByHashRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteByHashRequest> = object :
        ProtoAdapter<DeleteByHashRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteByHashRequest::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size in bytes; an empty hash is skipped.
      public override fun encodedSize(`value`: DeleteByHashRequest): Int {
        var size = value.unknownFields.size
        // Example: a 64-character ASCII hash costs one tag byte, one length byte and 64 data
        // bytes, 66 in total. Strings of 128 bytes or more need a two-byte length.
        if (value.hash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.hash)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: DeleteByHashRequest): Unit {
        if (value.hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the unknown fields first.
      public override fun encode(writer: ReverseProtoWriter, `value`: DeleteByHashRequest): Unit {
        writer.writeBytes(value.unknownFields)
        // The reverse writer builds its output from the end, so unknown fields written first land
        // after tag 1, giving the same bytes as the forward encode.
        if (value.hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
      }

      // Reads tags until the end of the message; unknown tags are kept as unknown fields.
      public override fun decode(reader: ProtoReader): DeleteByHashRequest {
        var hash: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // A missing tag 1 leaves hash empty, and if the tag is repeated, the last value read
            // is kept.
            1 -> hash = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DeleteByHashRequest(
          hash = hash,
          unknownFields = unknownFields
        )
      }

      // The redacted copy keeps hash unchanged and drops only the unknownFields.
      override fun redact(value: DeleteByHashRequest): DeleteByHashRequest = DeleteByHashRequest(
        hash = value.hash,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
