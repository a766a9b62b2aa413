/*
 * Holds the link details returned at signup: a web URL, optional iOS, Android and OG configs, a
 * string-keyed map of struct values, optional UTM parameters and two id strings. The companion
 * ADAPTER maps these to tags 1 through 8, and each nested message goes through its own ADAPTER for
 * decode, encode, size and redact. decode collects fields into local defaults, then the
 * constructor copies the map into the immutable form that every other member reads. The forward
 * encoder, the reverse encoder and encodedSize all skip the same default values, so the bytes
 * written and the size computed stay in step.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOfMapWithStructValues
import com.squareup.wire.internal.sanitize
import okio.ByteString
import app.api.utm.UtmParams

/**
 * Every argument has a proto3 default, so an instance built with none matches a message decoded
 * from zero bytes.
 */
public class GetLinkDataOnSignupResponse(
  public val webUrl: String = "",
  public val iosConfig: IOSConfig? = null,
  public val androidConfig: AndroidConfig? = null,
  public val ogConfig: OGConfig? = null,
  data: Map<String, Any?> = emptyMap(),
  public val utmParams: UtmParams? = null,
  public val bucketingId: String = "",
  public val refId: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetLinkDataOnSignupResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * The stored map is the immutable copy of the argument. equals, hashCode, toString and every
   * encoder read this stored map, never the raw argument.
   */
  public val data: Map<String, Any?> = immutableCopyOfMapWithStructValues("data", data)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetLinkDataOnSignupResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (this.webUrl != other.webUrl) return false
    if (this.iosConfig != other.iosConfig) return false
    if (this.androidConfig != other.androidConfig) return false
    if (this.ogConfig != other.ogConfig) return false
    // Compares the stored immutable copies entry by entry, so the concrete map class passed in
    // does not affect equality.
    if (data != other.data) return false
    if (this.utmParams != other.utmParams) return false
    if (this.bucketingId != other.bucketingId) return false
    if (this.refId != other.refId) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the inherited field; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      // Each field folds into the running value by multiplying by 37 and adding its hash, with
      // nulls counting as 0, so field order matters; a result of 0 is recomputed on every call.
      result = unknownFields.hashCode() * 37 +
          webUrl.hashCode()
      result = result * 37 + (iosConfig?.hashCode() ?: 0)
      result = result * 37 + (androidConfig?.hashCode() ?: 0)
      result = result * 37 + (ogConfig?.hashCode() ?: 0)
      result = result * 37 + data.hashCode()
      result = result * 37 + (utmParams?.hashCode() ?: 0)
      result = result * 37 + bucketingId.hashCode()
      result = result * 37 + refId.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val res = buildList {
      add("""web_url=${sanitize(webUrl)}""")
      if (iosConfig != null) add("""ios_config=${iosConfig}""")
      if (androidConfig != null) add("""android_config=${androidConfig}""")
      if (ogConfig != null) add("""og_config=${ogConfig}""")
      // The map appears only when it has entries and absent nested messages are left out, while
      // the three strings are always listed, even when empty.
      if (data.isNotEmpty()) add("""data_=${data}""")
      if (utmParams != null) add("""utm_params=${utmParams}""")
      add("""bucketing_id=${sanitize(bucketingId)}""")
      add("""ref_id=${sanitize(refId)}""")
    }
    return res.joinToString(prefix = "GetLinkDataOnSignupResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetLinkDataOnSignupResponse> = object : ProtoAdapter<GetLinkDataOnSignupResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      GetLinkDataOnSignupResponse::class,
      null, Syntax.PROTO_3,
      null
    ) {
      // Built lazily on first use; map entries go on the wire as string keys paired with struct
      // values.
      private val dataAdapter: ProtoAdapter<Map<String, Any?>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRUCT_VALUE)
      }

      override fun decode(reader: ProtoReader): GetLinkDataOnSignupResponse {
        // A LinkedHashMap keeps entries in the order they arrive on the wire.
        val data = LinkedHashMap<String, Any?>()
        val token = reader.beginMessage()
        var webUrl = ""
        var iosConfig: IOSConfig? = null
        var bucketingId = ""
        var refId = ""
        var androidConfig: AndroidConfig? = null
        var ogConfig: OGConfig? = null
        var utmParams: UtmParams? = null
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> webUrl = ProtoAdapter.STRING.decode(reader)
            2 -> iosConfig = IOSConfig.ADAPTER.decode(reader)
            3 -> androidConfig = AndroidConfig.ADAPTER.decode(reader)
            4 -> ogConfig = OGConfig.ADAPTER.decode(reader)
            // Each tag-5 record holds one entry, and putAll adds it to the map, so a key sent
            // twice keeps its later value.
            5 -> data.putAll(dataAdapter.decode(reader))
            6 -> utmParams = UtmParams.ADAPTER.decode(reader)
            7 -> bucketingId = ProtoAdapter.STRING.decode(reader)
            8 -> refId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        // Fields missing from the input keep the defaults set above: empty strings, null configs
        // and an empty map.
        return GetLinkDataOnSignupResponse(webUrl, iosConfig, androidConfig, ogConfig, data,
            utmParams, bucketingId, refId, unknownFields)
      }

      override fun encode(writer: ProtoWriter, value: GetLinkDataOnSignupResponse) {
        // Empty strings and null nested messages are proto3 defaults and are not written.
        if (value.webUrl != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.webUrl)
        }
        if (value.iosConfig != null) {
          IOSConfig.ADAPTER.encodeWithTag(writer, 2, value.iosConfig)
        }
        if (value.androidConfig != null) {
          AndroidConfig.ADAPTER.encodeWithTag(writer, 3, value.androidConfig)
        }
        if (value.ogConfig != null) {
          OGConfig.ADAPTER.encodeWithTag(writer, 4, value.ogConfig)
        }
        // No guard is needed here: the map adapter writes one record per entry, so an empty map
        // adds no bytes.
        dataAdapter.encodeWithTag(writer, 5, value.data)
        if (value.utmParams != null) {
          UtmParams.ADAPTER.encodeWithTag(writer, 6, value.utmParams)
        }
        if (value.bucketingId != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bucketingId)
        }
        if (value.refId != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.refId)
        }
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields from last to first.
      override fun encode(writer: ReverseProtoWriter, value: GetLinkDataOnSignupResponse) {
        // Unknown bytes go in first here so they end up last, the same place the forward encoder
        // puts them.
        writer.writeBytes(value.unknownFields)
        if (value.refId != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.refId)
        }
        if (value.bucketingId != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bucketingId)
        }
        if (value.utmParams != null) {
          UtmParams.ADAPTER.encodeWithTag(writer, 6, value.utmParams)
        }
        dataAdapter.encodeWithTag(writer, 5, value.data)
        if (value.ogConfig != null) {
          OGConfig.ADAPTER.encodeWithTag(writer, 4, value.ogConfig)
        }
        if (value.androidConfig != null) {
          AndroidConfig.ADAPTER.encodeWithTag(writer, 3, value.androidConfig)
        }
        if (value.iosConfig != null) {
          IOSConfig.ADAPTER.encodeWithTag(writer, 2, value.iosConfig)
        }
        if (value.webUrl != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.webUrl)
        }
      }

      // Example: a webUrl of 5 ASCII characters with everything else default gives 1 key byte, 1
      // length byte and 5 data bytes, so 7 plus the unknown-field size.
      override fun encodedSize(value: GetLinkDataOnSignupResponse): Int {
        var size = value.unknownFields.size
        if (value.webUrl != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.webUrl)
        }
        if (value.iosConfig != null) {
          size += IOSConfig.ADAPTER.encodedSizeWithTag(2, value.iosConfig)
        }
        if (value.androidConfig != null) {
          size += AndroidConfig.ADAPTER.encodedSizeWithTag(3, value.androidConfig)
        }
        if (value.ogConfig != null) {
          size += OGConfig.ADAPTER.encodedSizeWithTag(4, value.ogConfig)
        }
        // An empty map adds 0, which matches the unguarded map call in both encoders.
        size += dataAdapter.encodedSizeWithTag(5, value.data)
        if (value.utmParams != null) {
          size += UtmParams.ADAPTER.encodedSizeWithTag(6, value.utmParams)
        }
        if (value.bucketingId != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.bucketingId)
        }
        if (value.refId != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.refId)
        }
        return size
      }

      // Strings and the map are kept as they are, nested messages pass through their own redact,
      // and the unknown bytes are dropped.
      override fun redact(value: GetLinkDataOnSignupResponse): GetLinkDataOnSignupResponse = GetLinkDataOnSignupResponse(
        webUrl = value.webUrl,
        iosConfig = value.iosConfig?.let(IOSConfig.ADAPTER::redact),
        androidConfig = value.androidConfig?.let(AndroidConfig.ADAPTER::redact),
        ogConfig = value.ogConfig?.let(OGConfig.ADAPTER::redact),
        data = value.data,
        utmParams = value.utmParams?.let(UtmParams.ADAPTER::redact),
        bucketingId = value.bucketingId,
        refId = value.refId,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
