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
 * The empty default for link is never written, so a decoded response cannot tell an empty link
 * from an absent one.
 */
public class CreatePlayVsBotLinkResponse(
  public val link: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2<CreatePlayVsBotLinkResponse, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePlayVsBotLinkResponse) return false
    if (c() != other.c()) return false
    if (link != other.link) return false
    return true
  }

  // The hash is cached; 0 means it has not been computed yet.
  public override fun hashCode(): Int {
    var result = super.e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + link.hashCode()
      // A hash that works out to 0 is recomputed on every call, because 0 marks it as not yet
      // computed.
      super.e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // link is printed even when it is empty.
    result += """link=${b_2.h(link)}"""
    return result.joinToString(prefix = "CreatePlayVsBotLinkResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<CreatePlayVsBotLinkResponse> = object :
        o_2<CreatePlayVsBotLinkResponse>(
      e_2.LENGTH_DELIMITED, 
      CreatePlayVsBotLinkResponse::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size in bytes; an empty link is skipped.
      public override fun j(`value`: CreatePlayVsBotLinkResponse): Int {
        var size = value.c().m()
        if (value.link != "") size += o_2.r.k(1, value.link)
        return size
      }

      public override fun f(writer: n0_2, `value`: CreatePlayVsBotLinkResponse): Unit {
        // This empty check must match the ones in j and g so that the size agrees with the output.
        if (value.link != "") o_2.r.h(writer, 1, value.link)
        writer.a(value.c())
      }

      // The reverse writer takes the unknown fields first.
      public override fun g(writer: r0_2,
          `value`: CreatePlayVsBotLinkResponse): Unit {
        writer.e(value.c())
        if (value.link != "") o_2.r.i(writer, 1, value.link)
      }

      // Reads tags until the end of the message; unknown tags are kept as unknown fields.
      public override fun d(reader: k0_2): CreatePlayVsBotLinkResponse {
        var link: String = ""
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          when (tag) {
            // If tag 1 appears more than once, the last value wins.
            1 -> link = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        val unknownFields = reader.f(token)
        return CreatePlayVsBotLinkResponse(
          link = link,
          unknownFields = unknownFields
        )
      }
    }
  }
}
