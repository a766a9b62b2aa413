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
 * Proto3 message with one string field under tag 1. An empty link is the default and is never
 * written, so decoding gives "" back when tag 1 is absent.
 */
public class CreateBotGroupLinkResponse(
  public val link: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateBotGroupLinkResponse) return false
    if (c() != other.c()) return false
    if (link != other.link) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in e, and zero means not yet computed. A hash that really works out to
    // zero is recomputed on every call.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + link.hashCode()
      e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """link=${b_2.h(link)}"""
    return result.joinToString(prefix = "CreateBotGroupLinkResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<CreateBotGroupLinkResponse> = object :
        o_2<CreateBotGroupLinkResponse>(
      e_2.LENGTH_DELIMITED, 
      CreateBotGroupLinkResponse::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun j(value: CreateBotGroupLinkResponse): Int {
        var size = value.c().m()
        if (value.link != "") size += o_2.r.k(1, value.link)
        return size
      }

      // Writes the fields in tag order
      public override fun f(writer: n0_2, value: CreateBotGroupLinkResponse) {
        if (value.link != "") o_2.r.h(writer, 1, value.link)
        writer.a(value.c())
      }

      // Writes the fields in reverse tag order
      public override fun g(writer: r0_2, value: CreateBotGroupLinkResponse) {
        writer.e(value.c())
        if (value.link != "") o_2.r.i(writer, 1, value.link)
      }

      // Reads tags until the end of the message
      public override fun d(reader: k0_2): CreateBotGroupLinkResponse {
        var link = ""
        val unknownFields = reader.e()
        while (true) {
          when (val tag = reader.i()) {
            -1 -> break
            // A repeated tag 1 overwrites the value, so the last link read wins.
            1 -> link = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        return CreateBotGroupLinkResponse(link, reader.f(unknownFields))
      }
    }
  }
}
