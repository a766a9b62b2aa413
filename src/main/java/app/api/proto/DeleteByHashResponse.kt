/*
 * Carries one boolean result as a protobuf message, and the ADAPTER in its companion turns it into
 * bytes and back. decode reads tag 1 and keeps every other tag as unknown bytes. The constructor
 * stores those bytes and both encoders write them back, so fields this class does not know about
 * survive a decode and re-encode. encodedSize has to match, byte for byte, what the two encode
 * methods write.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class DeleteByHashResponse(
  public val success: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeleteByHashResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; instances are made through the constructor, whose defaults give the proto3
   * empty value.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteByHashResponse) return false
    // Unknown bytes count toward equality, so two responses with the same success but different
    // unrecognised fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (this.success != other.success) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the inherited field; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + success.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val res = buildList {
      add("""success=${success}""")
    }
    return res.joinToString(prefix = "DeleteByHashResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteByHashResponse> = object : ProtoAdapter<DeleteByHashResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      DeleteByHashResponse::class,
      null, Syntax.PROTO_3,
      null
    ) {
      override fun decode(reader: ProtoReader): DeleteByHashResponse {
        val token = reader.beginMessage()
        var success = false
        while (true) {
          val tag = reader.nextTag()
          // -1 marks the end of this message; a repeated tag 1 overwrites, so the last value read
          // wins.
          if (tag == -1) break
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DeleteByHashResponse(success, unknownFields)
      }

      override fun encode(writer: ProtoWriter, value: DeleteByHashResponse) {
        // false is the proto3 default and is left off the wire, so a default response encodes to
        // only its unknown bytes.
        if (value.success) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        }
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields from last to first.
      override fun encode(writer: ReverseProtoWriter, value: DeleteByHashResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.success) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        }
      }

      // Example: success = true costs one key byte plus one value byte, so 2 plus the
      // unknown-field size; false adds nothing.
      override fun encodedSize(value: DeleteByHashResponse): Int {
        val size = value.unknownFields.size
        if (value.success) {
          return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success) + size
        }
        return size
      }

      override fun redact(value: DeleteByHashResponse): DeleteByHashResponse = DeleteByHashResponse(
        success = value.success,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
