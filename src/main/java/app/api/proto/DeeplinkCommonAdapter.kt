/*
 * Serialises, measures, parses and redacts DeeplinkCommon messages under proto3 rules, mapping
 * tags 1 to 8 to the message's properties. A field is written only when it differs from its
 * default (empty string, zero or null). encodedSize, both encode methods and decode must agree on
 * the same tag numbers and skip conditions, or sizes will not match the bytes written. Nested
 * configs are handed to the IOSConfig, AndroidConfig and OGConfig adapters at every step, and
 * unknown fields kept by decode are written back by encode.
 */
package app.api.proto

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * This adapter is DeeplinkCommon's ADAPTER. Its constructor arguments are passed unchanged to ProtoAdapter.
 */
internal class DeeplinkCommonAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<DeeplinkCommon>,
  syntax: Syntax,
  identity: Nothing?,
) : ProtoAdapter<DeeplinkCommon>(fieldEncoding, type, null, syntax, identity) {
  // Encoded size in bytes; fields holding their default value are skipped.
  public override fun encodedSize(`value`: DeeplinkCommon): Int {
    // Unknown fields are counted as raw bytes because both encode methods write them back
    // verbatim.
    var size = value.unknownFields.size
    if (value.web_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.web_url)
    if (value.subdomain_uri != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.subdomain_uri)
    if (value.path_prefix != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.path_prefix)
    // A nested size includes its tag and length prefix. A config that is present but has every
    // field at its default and no unknown fields still costs 2 bytes: one tag byte and a zero
    // length byte.
    if (value.ios_config != null) size += IOSConfig.ADAPTER.encodedSizeWithTag(4, value.ios_config)
    if (value.android_config != null) size += AndroidConfig.ADAPTER.encodedSizeWithTag(5, value.android_config)
    if (value.og_config != null) size += OGConfig.ADAPTER.encodedSizeWithTag(6, value.og_config)
    // Example: 3600 seconds takes one tag byte and a two-byte varint, so 3 bytes. Because the
    // field is INT64, any negative value takes a full ten-byte varint plus the tag.
    if (value.expiration_seconds != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.expiration_seconds)
    if (value.user_uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.user_uuid)
    return size
  }

  // Writes the fields in ascending tag order.
  public override fun encode(writer: ProtoWriter, `value`: DeeplinkCommon): Unit {
    // Example: web_url "abc" writes tag byte 10, length byte 3 and the three characters, 5 bytes
    // in all, matching what encodedSize added.
    if (value.web_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.web_url)
    if (value.subdomain_uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subdomain_uri)
    if (value.path_prefix != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.path_prefix)
    if (value.ios_config != null) IOSConfig.ADAPTER.encodeWithTag(writer, 4, value.ios_config)
    if (value.android_config != null) AndroidConfig.ADAPTER.encodeWithTag(writer, 5, value.android_config)
    if (value.og_config != null) OGConfig.ADAPTER.encodeWithTag(writer, 6, value.og_config)
    if (value.expiration_seconds != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.expiration_seconds)
    if (value.user_uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.user_uuid)
    // Unknown fields are appended verbatim after all known fields.
    writer.writeBytes(value.unknownFields)
  }

  // Writes the fields in descending tag order for the reverse writer.
  public override fun encode(writer: ReverseProtoWriter, `value`: DeeplinkCommon): Unit {
    // Because the reverse writer builds its output from the end, writing unknown fields first here
    // places them after every known field, just as the forward encode does.
    writer.writeBytes(value.unknownFields)
    // This method is the exact mirror of the forward encode. A new field has to go at the matching position in both
    // methods to keep descending order here.
    if (value.user_uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.user_uuid)
    if (value.expiration_seconds != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.expiration_seconds)
    if (value.og_config != null) OGConfig.ADAPTER.encodeWithTag(writer, 6, value.og_config)
    if (value.android_config != null) AndroidConfig.ADAPTER.encodeWithTag(writer, 5, value.android_config)
    if (value.ios_config != null) IOSConfig.ADAPTER.encodeWithTag(writer, 4, value.ios_config)
    if (value.path_prefix != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.path_prefix)
    if (value.subdomain_uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subdomain_uri)
    if (value.web_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.web_url)
  }

  // Reads tags until the end of the message; unknown tags are kept as unknown fields.
  public override fun decode(reader: ProtoReader): DeeplinkCommon {
    var web_url: String = ""
    var subdomain_uri: String = ""
    var path_prefix: String = ""
    var ios_config: IOSConfig? = null
    var android_config: AndroidConfig? = null
    var og_config: OGConfig? = null
    // Each local starts at its field default, so a tag that never appears leaves the same value
    // that encode would have skipped.
    var expiration_seconds: Long = 0L
    var user_uuid: String = ""
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> web_url = ProtoAdapter.STRING.decode(reader)
        2 -> subdomain_uri = ProtoAdapter.STRING.decode(reader)
        3 -> path_prefix = ProtoAdapter.STRING.decode(reader)
        // If tag 4, 5 or 6 is repeated, the config read later replaces the earlier one instead of
        // being combined with it.
        4 -> ios_config = IOSConfig.ADAPTER.decode(reader)
        5 -> android_config = AndroidConfig.ADAPTER.decode(reader)
        6 -> og_config = OGConfig.ADAPTER.decode(reader)
        // INT64.decode reads a varint and returns it as a signed Long, so a ten-byte encoding
        // comes back as a negative value.
        7 -> expiration_seconds = ProtoAdapter.INT64.decode(reader)
        8 -> user_uuid = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return DeeplinkCommon(
      web_url = web_url,
      subdomain_uri = subdomain_uri,
      path_prefix = path_prefix,
      ios_config = ios_config,
      android_config = android_config,
      og_config = og_config,
      expiration_seconds = expiration_seconds,
      user_uuid = user_uuid,
      unknownFields = unknownFields
    )
  }

  /**
   * Redaction keeps every string and expiration_seconds unchanged, passes each present config
   * through its own adapter's redact, and clears unknownFields.
   */
  override fun redact(value: DeeplinkCommon): DeeplinkCommon = DeeplinkCommon(
    web_url = value.web_url,
    subdomain_uri = value.subdomain_uri,
    path_prefix = value.path_prefix,
    ios_config = value.ios_config?.let(IOSConfig.ADAPTER::redact),
    android_config = value.android_config?.let(AndroidConfig.ADAPTER::redact),
    og_config = value.og_config?.let(OGConfig.ADAPTER::redact),
    expiration_seconds = value.expiration_seconds,
    user_uuid = value.user_uuid,
    unknownFields = ByteString.EMPTY
  )
}
