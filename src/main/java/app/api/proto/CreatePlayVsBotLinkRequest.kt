package app.api.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import sj.j_2

/**
 * Every field has a default, so a request can be built from any subset of arguments. An unset
 * link_data is null rather than an empty DeeplinkCommon.
 */
public class CreatePlayVsBotLinkRequest(
  public val link_data: DeeplinkCommon? = null,
  public val bot: String = "",
  public val link: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2<CreatePlayVsBotLinkRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePlayVsBotLinkRequest) return false
    // c() is compared before any field, so two requests with identical fields but different c()
    // values are not equal.
    if (c() != other.c()) return false
    if (link_data != other.link_data) return false
    if (bot != other.bot) return false
    if (link != other.link) return false
    return true
  }

  // The hash is cached; 0 means it has not been computed yet.
  public override fun hashCode(): Int {
    var result = super.e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + (link_data?.hashCode() ?: 0)
      result = result * 37 + bot.hashCode()
      result = result * 37 + link.hashCode()
      // A combined value that happens to be 0 is stored as 0, so it is recomputed on every call.
      super.e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only link_data is left out when unset; bot and link are printed even when empty.
    if (link_data != null) result += """link_data=$link_data"""
    result += """bot=${b_2.h(bot)}"""
    result += """link=${b_2.h(link)}"""
    return result.joinToString(prefix = "CreatePlayVsBotLinkRequest{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<CreatePlayVsBotLinkRequest> = object :
        o_2<CreatePlayVsBotLinkRequest>(
      e_2.LENGTH_DELIMITED, 
      CreatePlayVsBotLinkRequest::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size in bytes; fields holding their default value are skipped.
      public override fun j(`value`: CreatePlayVsBotLinkRequest): Int {
        var size = value.c().m()
        // These skip conditions must stay identical to those in f and g, or the computed size will
        // not match the bytes written.
        if (value.link_data != null) size += DeeplinkCommon.ADAPTER.k(1, value.link_data)
        if (value.bot != "") size += o_2.r.k(2, value.bot)
        if (value.link != "") size += o_2.r.k(3, value.link)
        return size
      }

      // Writes the fields in ascending tag order.
      public override fun f(writer: n0_2, `value`: CreatePlayVsBotLinkRequest): Unit {
        if (value.link_data != null) DeeplinkCommon.ADAPTER.h(writer, 1, value.link_data)
        if (value.bot != "") o_2.r.h(writer, 2, value.bot)
        if (value.link != "") o_2.r.h(writer, 3, value.link)
        writer.a(value.c())
      }

      // Writes the fields in descending tag order for the reverse writer.
      public override fun g(writer: r0_2,
          `value`: CreatePlayVsBotLinkRequest): Unit {
        writer.e(value.c())
        if (value.link != "") o_2.r.i(writer, 3, value.link)
        if (value.bot != "") o_2.r.i(writer, 2, value.bot)
        if (value.link_data != null) DeeplinkCommon.ADAPTER.i(writer, 1, value.link_data)
      }

      // Reads tags until the end of the message; unknown tags are kept as unknown fields.
      public override fun d(reader: k0_2): CreatePlayVsBotLinkRequest {
        var link_data: DeeplinkCommon? = null
        var bot: String = ""
        var link: String = ""
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          when (tag) {
            // A repeated tag 1 replaces the earlier link_data instead of merging with it. For tags
            // 2 and 3 the last value read also wins.
            1 -> link_data = DeeplinkCommon.ADAPTER.d(reader)
            2 -> bot = o_2.r.d(reader)
            3 -> link = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        // The token is taken from reader.e() before the first tag is read and is handed back here
        // once the loop has ended. The result becomes the new message's unknownFields.
        val unknownFields = reader.f(token)
        return CreatePlayVsBotLinkRequest(
          link_data = link_data,
          bot = bot,
          link = link,
          unknownFields = unknownFields
        )
      }
    }
  }
}
