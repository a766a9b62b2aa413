/*
 * Defines an immutable proto3 message with five string or number fields and three optional nested
 * configuration messages. All of its encoding lives in the separate DeeplinkCommonAdapter, which
 * is installed as the companion ADAPTER. equals and the cached hashCode both walk all eight fields
 * plus unknownFields, so together they give the message value semantics. Nested configs compare
 * and hash through their own implementations, and null stands for an absent config.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

public class DeeplinkCommon(
  public val web_url: String = "",
  public val subdomain_uri: String = "",
  public val path_prefix: String = "",
  public val ios_config: IOSConfig? = null,
  public val android_config: AndroidConfig? = null,
  public val og_config: OGConfig? = null,
  public val expiration_seconds: Long = 0,
  public val user_uuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeeplinkCommon, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported: newBuilder always throws, so copies must be made through the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeeplinkCommon) return false
    // unknownFields takes part in equality, so messages with identical fields but different unknownFields values are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (web_url != other.web_url) return false
    if (subdomain_uri != other.subdomain_uri) return false
    if (path_prefix != other.path_prefix) return false
    if (ios_config != other.ios_config) return false
    if (android_config != other.android_config) return false
    if (og_config != other.og_config) return false
    if (expiration_seconds != other.expiration_seconds) return false
    if (user_uuid != other.user_uuid) return false
    return true
  }

  // The hash is cached; 0 means it has not been computed yet.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + web_url.hashCode()
      result = result * 37 + subdomain_uri.hashCode()
      result = result * 37 + path_prefix.hashCode()
      // An absent config contributes 0 at its position, and the fold still multiplies by 37, so
      // the positions of the later fields stay distinct.
      result = result * 37 + (ios_config?.hashCode() ?: 0)
      result = result * 37 + (android_config?.hashCode() ?: 0)
      result = result * 37 + (og_config?.hashCode() ?: 0)
      // Long.hashCode mixes the upper and lower 32 bits, so large expiry values still change the
      // hash.
      result = result * 37 + expiration_seconds.hashCode()
      result = result * 37 + user_uuid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """web_url=${sanitize(web_url)}"""
    result += """subdomain_uri=${sanitize(subdomain_uri)}"""
    result += """path_prefix=${sanitize(path_prefix)}"""
    // Null configs are left out of the text entirely, while the strings and expiration_seconds are
    // always shown, even at their defaults.
    if (ios_config != null) result += """ios_config=$ios_config"""
    if (android_config != null) result += """android_config=$android_config"""
    if (og_config != null) result += """og_config=$og_config"""
    result += """expiration_seconds=$expiration_seconds"""
    result += """user_uuid=${sanitize(user_uuid)}"""
    return result.joinToString(prefix = "DeeplinkCommon{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeeplinkCommon> = DeeplinkCommonAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      DeeplinkCommon::class,
      Syntax.PROTO_3,
      null
    )
  }
}
