/*
 * Defines an immutable proto3 message built with Wire: eight typed fields plus the raw bytes of
 * any tags this class does not know. The companion ADAPTER turns it into bytes and back:
 * encodedSize and both encode methods skip empty strings and null messages, and decode fills in
 * the same defaults when a tag is absent. equals, hashCode and toString all cover every field.
 * Unknown fields survive a decode and re-encode, but redact drops them.
 */
package app.api.proto

import app.api.utm.UtmParams
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The defaults are the proto3 zero values, so a message built with no arguments is what decode
 * returns for an empty byte stream.
 */
public class GetLinkDataResponse(
  public val web_url: String = "",
  public val ios_config: IOSConfig? = null,
  public val android_config: AndroidConfig? = null,
  public val og_config: OGConfig? = null,
  data_: Map<String, Any?> = emptyMap(),
  public val utm_params: UtmParams? = null,
  public val bucketing_id: String = "",
  public val ref_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetLinkDataResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The caller's map is passed through immutableCopyOf, so the field does not share the mutable
   * map that decode builds.
   */
  public val data_: Map<String, Any?> = immutableCopyOf("data_", data_)

  @Deprecated(
    message = "Builders are not supported",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden and always throws; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetLinkDataResponse) return false
    // Unknown fields are compared too, so two messages with the same known fields but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (ios_config != other.ios_config) return false
    if (android_config != other.android_config) return false
    if (og_config != other.og_config) return false
    if (web_url != other.web_url) return false
    if (data_ != other.data_) return false
    if (utm_params != other.utm_params) return false
    if (bucketing_id != other.bucketing_id) return false
    if (ref_id != other.ref_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class's hashCode field, and 0 means "not computed yet". A
    // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the next field's hash, with 0 for a null message, so the field order here fixes the
    // result.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + web_url.hashCode()
      result = result * 37 + (ios_config?.hashCode() ?: 0)
      result = result * 37 + (android_config?.hashCode() ?: 0)
      result = result * 37 + (og_config?.hashCode() ?: 0)
      result = result * 37 + data_.hashCode()
      result = result * 37 + (utm_params?.hashCode() ?: 0)
      result = result * 37 + bucketing_id.hashCode()
      result = result * 37 + ref_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * String fields are always printed and run through sanitize. Null messages and an empty data_
   * map are left out of the text.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """web_url=${sanitize(web_url)}"""
    if (ios_config != null) result += """ios_config=$ios_config"""
    if (android_config != null) result += """android_config=$android_config"""
    if (og_config != null) result += """og_config=$og_config"""
    if (data_.isNotEmpty()) result += """data_=$data_"""
    if (utm_params != null) result += """utm_params=$utm_params"""
    result += """bucketing_id=${sanitize(bucketing_id)}"""
    result += """ref_id=${sanitize(ref_id)}"""
    return result.joinToString(prefix = "GetLinkDataResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Builds through the constructor, so data_ is copied again and unknown fields carry over unless
   * replaced.
   */
  public fun copy(
    web_url: String = this.web_url,
    ios_config: IOSConfig? = this.ios_config,
    android_config: AndroidConfig? = this.android_config,
    og_config: OGConfig? = this.og_config,
    data_: Map<String, Any?> = this.data_,
    utm_params: UtmParams? = this.utm_params,
    bucketing_id: String = this.bucketing_id,
    ref_id: String = this.ref_id,
    unknownFields: ByteString = this.unknownFields,
  ): GetLinkDataResponse = GetLinkDataResponse(web_url, ios_config, android_config, og_config, data_,
      utm_params, bucketing_id, ref_id, unknownFields)

  public companion object {
    // A length-delimited proto3 adapter for this class. The Kotlin class is the only type
    // information it is given.
    @JvmField
    public val ADAPTER: ProtoAdapter<GetLinkDataResponse> = object : ProtoAdapter<GetLinkDataResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetLinkDataResponse::class, 
      null,
      Syntax.PROTO_3, 
      null
    ) {
      // Built lazily on first use. It writes field 5 as map entries with string keys and struct
      // values. Unlike the other fields it has no emptiness guard at its call sites.
      private val dataAdapter: ProtoAdapter<Map<String, Any?>> by lazy {
          ProtoAdapter.newMapAdapter(STRING, STRUCT_VALUE)
      }
      // Must test the same conditions as both encode methods; otherwise the computed length prefix
      // will not match the bytes actually written.
      override fun encodedSize(`value`: GetLinkDataResponse): Int {
        var size = value.unknownFields.size
        if (value.web_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.web_url)
        if (value.ios_config != null) size += IOSConfig.ADAPTER.encodedSizeWithTag(2, value.ios_config)
        if (value.android_config != null) size += AndroidConfig.ADAPTER.encodedSizeWithTag(3,
            value.android_config)
        if (value.og_config != null) size += OGConfig.ADAPTER.encodedSizeWithTag(4, value.og_config)
        size += dataAdapter.encodedSizeWithTag(5, value.data_)
        if (value.utm_params != null) size += UtmParams.ADAPTER.encodedSizeWithTag(6, value.utm_params)
        if (value.bucketing_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.bucketing_id)
        if (value.ref_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.ref_id)
        return size
      }

      // Writes tags in ascending order 1 to 8, then appends the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: GetLinkDataResponse) {
        if (value.web_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.web_url)
        if (value.ios_config != null) IOSConfig.ADAPTER.encodeWithTag(writer, 2, value.ios_config)
        if (value.android_config != null) AndroidConfig.ADAPTER.encodeWithTag(writer, 3,
            value.android_config)
        if (value.og_config != null) OGConfig.ADAPTER.encodeWithTag(writer, 4, value.og_config)
        dataAdapter.encodeWithTag(writer, 5, value.data_)
        if (value.utm_params != null) UtmParams.ADAPTER.encodeWithTag(writer, 6, value.utm_params)
        if (value.bucketing_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bucketing_id)
        if (value.ref_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ref_id)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the calls run in the opposite order,
      // from the unknown bytes through tag 8 down to tag 1. The output matches the forward
      // encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: GetLinkDataResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.ref_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ref_id)
        if (value.bucketing_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bucketing_id)
        if (value.utm_params != null) UtmParams.ADAPTER.encodeWithTag(writer, 6, value.utm_params)
        dataAdapter.encodeWithTag(writer, 5, value.data_)
        if (value.og_config != null) OGConfig.ADAPTER.encodeWithTag(writer, 4, value.og_config)
        if (value.android_config != null) AndroidConfig.ADAPTER.encodeWithTag(writer, 3,
            value.android_config)
        if (value.ios_config != null) IOSConfig.ADAPTER.encodeWithTag(writer, 2, value.ios_config)
        if (value.web_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.web_url)
      }

      override fun decode(reader: ProtoReader): GetLinkDataResponse {
        val data = mutableMapOf<String, Any?>()
        // Each local starts at the same default as the constructor, so tags missing from the input
        // keep their zero value.
        var web_url: String = ""
        var ios_config: IOSConfig? = null
        var android_config: AndroidConfig? = null
        var og_config: OGConfig? = null
        var utm_params: UtmParams? = null
        var bucketing_id: String = ""
        var ref_id: String = ""
        // forEachTag returns the bytes collected by readUnknownField for unmatched tags, and they
        // become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag occurs more than once, the last value replaces earlier ones, including for
            // the message fields 2, 3, 4 and 6: they are assigned, not merged.
            1 -> web_url = ProtoAdapter.STRING.decode(reader)
            2 -> ios_config = IOSConfig.ADAPTER.decode(reader)
            3 -> android_config = AndroidConfig.ADAPTER.decode(reader)
            4 -> og_config = OGConfig.ADAPTER.decode(reader)
            // Map entries from repeated tag-5 records build up in one map. A later entry with the
            // same key overwrites an earlier one.
            5 -> data.putAll(dataAdapter.decode(reader))
            6 -> utm_params = UtmParams.ADAPTER.decode(reader)
            7 -> bucketing_id = ProtoAdapter.STRING.decode(reader)
            8 -> ref_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetLinkDataResponse(
          web_url = web_url,
          ios_config = ios_config,
          android_config = android_config,
          og_config = og_config,
          data_ = data,
          utm_params = utm_params,
          bucketing_id = bucketing_id,
          ref_id = ref_id,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted by their own adapters, while strings and the data_ map are
      // kept unchanged. Unknown fields are cleared, so unrecognised data does not pass through
      // redaction.
      override fun redact(`value`: GetLinkDataResponse): GetLinkDataResponse = value.copy(
        ios_config = value.ios_config?.let(IOSConfig.ADAPTER::redact),
        android_config = value.android_config?.let(AndroidConfig.ADAPTER::redact),
        og_config = value.og_config?.let(OGConfig.ADAPTER::redact),
        utm_params = value.utm_params?.let(UtmParams.ADAPTER::redact),
        data_ = value.data_,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
