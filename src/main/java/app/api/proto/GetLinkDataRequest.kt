/*
 * Wraps one string, hash, as a protobuf request message, and its companion ADAPTER converts it to
 * and from bytes under tag 1. Unknown tags met while decoding are kept and written back unchanged
 * by both encoders. encodedSize adds their length to the size of the hash field.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class GetLinkDataRequest(
  public val hash: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetLinkDataRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetLinkDataRequest) return false
    // Unknown bytes take part in equality, so equal hashes alone do not make two requests equal.
    if (unknownFields != other.unknownFields) return false
    if (this.hash != other.hash) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the inherited field; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      // A result that happens to be 0 is not cached and is recomputed on each call.
      result = unknownFields.hashCode() * 37 + hash.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val res = buildList {
      // The hash is always listed, even when empty, after passing through sanitize.
      add("""hash=${sanitize(hash)}""")
    }
    return res.joinToString(prefix = "GetLinkDataRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetLinkDataRequest> = object : ProtoAdapter<GetLinkDataRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      GetLinkDataRequest::class,
      null, Syntax.PROTO_3,
      null
    ) {
      override fun decode(reader: ProtoReader): GetLinkDataRequest {
        val token = reader.beginMessage()
        var hash = ""
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // A repeated tag 1 overwrites, so the last hash read wins; if the tag is absent, the
            // empty default stays.
            1 -> hash = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return GetLinkDataRequest(hash, unknownFields)
      }

      override fun encode(writer: ProtoWriter, value: GetLinkDataRequest) {
        // An empty hash is the proto3 default and is not written, so GetLinkDataRequest() encodes
        // only its unknown bytes.
        if (value.hash != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
        }
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields from last to first.
      override fun encode(writer: ReverseProtoWriter, value: GetLinkDataRequest) {
        // Written first so that, with the reverse writer, the unknown bytes land after the hash,
        // as they do in the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.hash != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
        }
      }

      // Example: a hash of "abc" costs 1 key byte, 1 length byte and 3 data bytes, 5 in all, plus
      // the unknown-field size.
      override fun encodedSize(value: GetLinkDataRequest): Int {
        val size = value.unknownFields.size
        if (value.hash != "") {
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.hash) + size
        }
        return size
      }

      // Keeps the hash and drops only the unknown bytes.
      override fun redact(value: GetLinkDataRequest): GetLinkDataRequest = GetLinkDataRequest(
        hash = value.hash,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
