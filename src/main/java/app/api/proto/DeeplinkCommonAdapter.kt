package app.api.proto

import bh.e_2
import bh.k0_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import kotlin.reflect.KClass

/**
 * This adapter is DeeplinkCommon's ADAPTER. Its constructor arguments are passed unchanged to o_2.
 */
internal class DeeplinkCommonAdapter(
  fieldEncoding: e_2,
  type: KClass<DeeplinkCommon>,
  syntax: s0_2,
  identity: Nothing?,
) : o_2<DeeplinkCommon>(fieldEncoding, type, syntax, identity) {
  // Encoded size in bytes; fields holding their default value are skipped.
  public override fun j(`value`: DeeplinkCommon): Int {
    var size = value.c().m()
    if (value.web_url != "") size += o_2.r.k(1, value.web_url)
    if (value.subdomain_uri != "") size += o_2.r.k(2, value.subdomain_uri)
    if (value.path_prefix != "") size += o_2.r.k(3, value.path_prefix)
    // Null nested configs are skipped, but a non-null config is sized and written even if all of
    // its own fields are defaults.
    if (value.ios_config != null) size += IOSConfig.ADAPTER.k(4, value.ios_config)
    if (value.android_config != null) size += AndroidConfig.ADAPTER.k(5, value.android_config)
    if (value.og_config != null) size += OGConfig.ADAPTER.k(6, value.og_config)
    // An expiration_seconds of 0 is skipped like any default, so 0 cannot be told apart from
    // unset. Negative values are still written.
    if (value.expiration_seconds != 0L) size += o_2.l.k(7, value.expiration_seconds)
    if (value.user_uuid != "") size += o_2.r.k(8, value.user_uuid)
    return size
  }

  // Writes the fields in ascending tag order.
  public override fun f(writer: n0_2, `value`: DeeplinkCommon): Unit {
    // Each condition here must match its counterpart in j and g, or the size will not agree with
    // what is written.
    if (value.web_url != "") o_2.r.h(writer, 1, value.web_url)
    if (value.subdomain_uri != "") o_2.r.h(writer, 2, value.subdomain_uri)
    if (value.path_prefix != "") o_2.r.h(writer, 3, value.path_prefix)
    if (value.ios_config != null) IOSConfig.ADAPTER.h(writer, 4, value.ios_config)
    if (value.android_config != null) AndroidConfig.ADAPTER.h(writer, 5, value.android_config)
    if (value.og_config != null) OGConfig.ADAPTER.h(writer, 6, value.og_config)
    if (value.expiration_seconds != 0L) o_2.l.h(writer, 7, value.expiration_seconds)
    if (value.user_uuid != "") o_2.r.h(writer, 8, value.user_uuid)
    writer.a(value.c())
  }

  // Writes the fields in descending tag order for the reverse writer.
  public override fun g(writer: r0_2, `value`: DeeplinkCommon): Unit {
    writer.e(value.c())
    // This method is the exact mirror of f. A new field has to go at the matching position in both
    // methods to keep descending order here.
    if (value.user_uuid != "") o_2.r.i(writer, 8, value.user_uuid)
    if (value.expiration_seconds != 0L) o_2.l.i(writer, 7, value.expiration_seconds)
    if (value.og_config != null) OGConfig.ADAPTER.i(writer, 6, value.og_config)
    if (value.android_config != null) AndroidConfig.ADAPTER.i(writer, 5, value.android_config)
    if (value.ios_config != null) IOSConfig.ADAPTER.i(writer, 4, value.ios_config)
    if (value.path_prefix != "") o_2.r.i(writer, 3, value.path_prefix)
    if (value.subdomain_uri != "") o_2.r.i(writer, 2, value.subdomain_uri)
    if (value.web_url != "") o_2.r.i(writer, 1, value.web_url)
  }

  // Reads tags until the end of the message; unknown tags are kept as unknown fields.
  public override fun d(reader: k0_2): DeeplinkCommon {
    var web_url: String = ""
    var subdomain_uri: String = ""
    var path_prefix: String = ""
    var ios_config: IOSConfig? = null
    var android_config: AndroidConfig? = null
    var og_config: OGConfig? = null
    var expiration_seconds: Long = 0L
    var user_uuid: String = ""
    val token = reader.e()
    while (true) {
      val tag = reader.i()
      if (tag == -1) break
      when (tag) {
        1 -> web_url = o_2.r.d(reader)
        2 -> subdomain_uri = o_2.r.d(reader)
        3 -> path_prefix = o_2.r.d(reader)
        // A repeated tag 4, 5 or 6 replaces the earlier nested config instead of merging with it.
        // For scalar tags the last value read wins.
        4 -> ios_config = IOSConfig.ADAPTER.d(reader)
        5 -> android_config = AndroidConfig.ADAPTER.d(reader)
        6 -> og_config = OGConfig.ADAPTER.d(reader)
        7 -> expiration_seconds = o_2.l.d(reader)
        8 -> user_uuid = o_2.r.d(reader)
        else -> reader.o(tag)
      }
    }
    // The token taken before the loop is handed back only after the loop has ended. The result
    // becomes the message's unknownFields.
    val unknownFields = reader.f(token)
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
}
