/*
 * Represents a request message with no declared fields, so its wire form is just the unknown bytes
 * it was decoded with. decode sends every tag to the unknown buffer, and both encoders and
 * encodedSize emit exactly those bytes. An instance built with no arguments encodes to zero bytes.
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

public class GetLinkDataOnSignupRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetLinkDataOnSignupRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetLinkDataOnSignupRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the other messages here it is not cached; it is just the hash of the unknown bytes,
   * which is all that equals compares.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String {
    // The list stays empty, so the text is always GetLinkDataOnSignupRequest{}, whatever unknown
    // bytes it holds.
    val res = buildList<String> {
    }
    return res.joinToString(prefix = "GetLinkDataOnSignupRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetLinkDataOnSignupRequest> = object : ProtoAdapter<GetLinkDataOnSignupRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      GetLinkDataOnSignupRequest::class,
      null, Syntax.PROTO_3,
      null
    ) {
      override fun decode(reader: ProtoReader): GetLinkDataOnSignupRequest {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          reader.readUnknownField(tag)
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return GetLinkDataOnSignupRequest(unknownFields)
      }

      override fun encode(writer: ProtoWriter, value: GetLinkDataOnSignupRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetLinkDataOnSignupRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encodedSize(value: GetLinkDataOnSignupRequest): Int = value.unknownFields.size

      // Redacting drops the unknown bytes, leaving an instance equal to one built with no
      // arguments.
      override fun redact(value: GetLinkDataOnSignupRequest): GetLinkDataOnSignupRequest = GetLinkDataOnSignupRequest(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
