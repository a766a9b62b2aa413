/*
 * Holds a request with a hash string, an optional nested UtmParams message and two further
 * strings, and converts it to and from protobuf bytes through the companion ADAPTER. The field
 * numbers are 1, 3, 4 and 5, and no field 2 exists. A tag 2 on the wire therefore goes into
 * unknownFields and is written back out unchanged. The sizer, both encoders and the decoder must
 * use the same tags and the same empty and null tests. Equality, hashing and toString cover all
 * four fields plus the unknown bytes.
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
import app.api.utm.UtmParams
import com.squareup.wire.internal.sanitize

public class StoreUTMParamsRequest(
  public val hash: String = "",
  public val utmParams: UtmParams? = null,
  public val bucketing_id: String = "",
  public val ref_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StoreUTMParamsRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder is provided; newBuilder throws AssertionError, so copies must be made through the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StoreUTMParamsRequest) return false
    // Unknown bytes are compared first, so messages that differ only in unrecognized tags are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (hash != other.hash) return false
    if (utmParams != other.utmParams) return false
    if (bucketing_id != other.bucketing_id) return false
    if (ref_id != other.ref_id) return false
    return true
  }

  /**
   * Example: with every string empty and utmParams null, each step adds 0. The result is
   * unknownFields.hashCode() times 37 to the fourth power (1874161), wrapping on Int overflow.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in super.hashCode and 0 means not yet computed, so a result that happens
    // to be 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + hash.hashCode()
      result = result * 37 + (utmParams?.hashCode() ?: 0)
      result = result * 37 + bucketing_id.hashCode()
      result = result * 37 + ref_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """hash=${sanitize(hash)}"""
    // utm_params appears only when present; the strings always appear and are sanitized, even when
    // empty.
    if (utmParams != null) result += """utm_params=$utmParams"""
    result += """bucketing_id=${sanitize(bucketing_id)}"""
    result += """ref_id=${sanitize(ref_id)}"""
    return result.joinToString(prefix = "StoreUTMParamsRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StoreUTMParamsRequest> = object :
        ProtoAdapter<StoreUTMParamsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      StoreUTMParamsRequest::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun encodedSize(value: StoreUTMParamsRequest): Int {
        // The unknown bytes are counted as they stand because both encoders write them back out
        // verbatim.
        var size = value.unknownFields.size
        // For hash "abc" this adds 5 bytes: a one-byte tag, a one-byte length and three
        // characters; an empty hash is the proto3 default and adds nothing.
        if (value.hash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.hash)
        // The size must count exactly what both encode methods write, with the same empty and null checks.
        // Otherwise the computed size disagrees with the bytes written.
        if (value.utmParams != null) size += UtmParams.ADAPTER.encodedSizeWithTag(3, value.utmParams)
        if (value.bucketing_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bucketing_id)
        if (value.ref_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.ref_id)
        return size
      }

      // Writes the fields in tag order
      public override fun encode(writer: ProtoWriter, value: StoreUTMParamsRequest) {
        // Forward order is ascending tags 1, 3, 4, 5 and then the unknown bytes, so the forward
        // and reverse encoders produce identical output.
        if (value.hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
        if (value.utmParams != null) UtmParams.ADAPTER.encodeWithTag(writer, 3, value.utmParams)
        if (value.bucketing_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bucketing_id)
        if (value.ref_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ref_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in reverse tag order
      public override fun encode(writer: ReverseProtoWriter, value: StoreUTMParamsRequest) {
        // This is f mirrored: tags 5, 4, 3, 1 in reverse, with unknownFields handled first here and last in
        // f.
        writer.writeBytes(value.unknownFields)
        if (value.ref_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ref_id)
        if (value.bucketing_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bucketing_id)
        if (value.utmParams != null) UtmParams.ADAPTER.encodeWithTag(writer, 3, value.utmParams)
        // Writing tag 1 last puts it at the front of the buffer, because the reverse writer fills
        // from the end.
        if (value.hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
      }

      // Reads tags until the end of the message
      public override fun decode(reader: ProtoReader): StoreUTMParamsRequest {
        var hash = ""
        var utmParams: UtmParams? = null
        var bucketingId = ""
        var refId = ""
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields once the
        // loop stops.
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> hash = ProtoAdapter.STRING.decode(reader)
            // A repeated tag 3 replaces the earlier nested value rather than merging; repeated
            // string tags also keep the last occurrence.
            3 -> utmParams = UtmParams.ADAPTER.decode(reader)
            4 -> bucketingId = ProtoAdapter.STRING.decode(reader)
            5 -> refId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The unknown bytes returned here include any tag 2, since the when has no branch for it.
        return StoreUTMParamsRequest(
          hash = hash,
          utmParams = utmParams,
          bucketing_id = bucketingId,
          ref_id = refId,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Only the nested UtmParams is passed through its adapter's redact; the three strings are
      // copied as they are and the unknown bytes are dropped.
      override fun redact(value: StoreUTMParamsRequest): StoreUTMParamsRequest = StoreUTMParamsRequest(
        hash = value.hash,
        utmParams = value.utmParams?.let(UtmParams.ADAPTER::redact),
        bucketing_id = value.bucketing_id,
        ref_id = value.ref_id,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
