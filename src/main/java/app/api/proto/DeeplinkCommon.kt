package app.api.proto

import bh.e_2
import bh.l_2
import bh.o_2
import bh.s0_2
import ch.b_2
import sj.j_2

/**
 * All eight fields are optional: strings default to "", nested configs to null and
 * expiration_seconds to 0. Instances are immutable.
 */
public class DeeplinkCommon(
  public val web_url: String = "",
  public val subdomain_uri: String = "",
  public val path_prefix: String = "",
  public val ios_config: IOSConfig? = null,
  public val android_config: AndroidConfig? = null,
  public val og_config: OGConfig? = null,
  public val expiration_seconds: Long = 0,
  public val user_uuid: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2<DeeplinkCommon, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeeplinkCommon) return false
    // c() takes part in equality, so messages with identical fields but different c() values are
    // unequal.
    if (c() != other.c()) return false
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
    var result = super.e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + web_url.hashCode()
      result = result * 37 + subdomain_uri.hashCode()
      result = result * 37 + path_prefix.hashCode()
      result = result * 37 + (ios_config?.hashCode() ?: 0)
      result = result * 37 + (android_config?.hashCode() ?: 0)
      result = result * 37 + (og_config?.hashCode() ?: 0)
      // Long.hashCode xors the high and low 32 bits. For example, 5_000_000_000 hashes to
      // 705032705.
      result = result * 37 + expiration_seconds.hashCode()
      result = result * 37 + user_uuid.hashCode()
      // A result of exactly 0 is never kept as cached, so it is recomputed on each call.
      super.e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """web_url=${b_2.h(web_url)}"""
    result += """subdomain_uri=${b_2.h(subdomain_uri)}"""
    result += """path_prefix=${b_2.h(path_prefix)}"""
    // Nested configs are printed only when set, while strings and expiration_seconds are always
    // printed.
    if (ios_config != null) result += """ios_config=$ios_config"""
    if (android_config != null) result += """android_config=$android_config"""
    if (og_config != null) result += """og_config=$og_config"""
    result += """expiration_seconds=$expiration_seconds"""
    result += """user_uuid=${b_2.h(user_uuid)}"""
    return result.joinToString(prefix = "DeeplinkCommon{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<DeeplinkCommon> = DeeplinkCommonAdapter(
      e_2.LENGTH_DELIMITED,
      DeeplinkCommon::class,
      s0_2.PROTO_3,
      null
    )
  }
}
