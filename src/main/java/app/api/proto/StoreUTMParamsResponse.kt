/*
 * Holds a response made of a success flag and a message string, and converts it to and from
 * protobuf bytes through the companion ADAPTER. The sizer and both encoders skip a false flag and
 * an empty string, because these are the proto3 defaults. decode reads tags 1 and 2 into locals
 * and keeps any other tags as unknownFields, so encoding the response again writes them back out.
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

public class StoreUTMParamsResponse(
  public val success: Boolean = false,
  public val message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StoreUTMParamsResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Instances come only from the constructor; newBuilder throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StoreUTMParamsResponse) return false
    // Unknown bytes count toward equality, so equal fields alone do not make two responses equal.
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (message != other.message) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, so the flag always
      // changes the mix; the total is cached in super.hashCode, with 0 meaning not yet computed.
      result = result * 37 + success.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The flag prints as true or false, and the message is sanitized and shown even when empty.
    result += """success=$success"""
    result += """message=${sanitize(message)}"""
    return result.joinToString(prefix = "StoreUTMParamsResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StoreUTMParamsResponse> = object :
        ProtoAdapter<StoreUTMParamsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      StoreUTMParamsResponse::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun encodedSize(value: StoreUTMParamsResponse): Int {
        var size = value.unknownFields.size
        // A true flag costs 2 bytes, one tag byte and one value byte, while false adds nothing;
        // for example, a message of "ok" adds 4 more bytes.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
        return size
      }

      // Writes the fields in tag order
      public override fun encode(writer: ProtoWriter, value: StoreUTMParamsResponse) {
        // Fields are written in ascending tag order with the unknown bytes last, matching the byte
        // order of the reverse encoder.
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in reverse tag order
      public override fun encode(writer: ReverseProtoWriter, value: StoreUTMParamsResponse) {
        // This is f mirrored: message (tag 2) before success (tag 1), with unknownFields handled first here
        // and last in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      // Reads tags until the end of the message
      public override fun decode(reader: ProtoReader): StoreUTMParamsResponse {
        var success = false
        var message = ""
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // Each occurrence of a tag overwrites the local, so the last value read wins.
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The arguments are positional, so their order must follow the constructor: success, then
        // message, then unknown bytes.
        return StoreUTMParamsResponse(success, message, reader.endMessageAndGetUnknownFields(unknownFields))
      }

      // Redaction copies both fields unchanged and drops only the unknown bytes.
      override fun redact(value: StoreUTMParamsResponse): StoreUTMParamsResponse = StoreUTMParamsResponse(
        success = value.success,
        message = value.message,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
