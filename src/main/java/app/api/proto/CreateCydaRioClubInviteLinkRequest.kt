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
 * linkData is the only nullable field. When it is null, it is left out of the size, both writers
 * and toString. Decoding with tag 1 absent gives null back.
 */
public class CreateCydaRioClubInviteLinkRequest(
  public val linkData: DeeplinkCommon? = null,
  public val slug: String = "",
  public val registration_key: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateCydaRioClubInviteLinkRequest) return false
    if (c() != other.c()) return false
    if (linkData != other.linkData) return false
    if (slug != other.slug) return false
    if (registration_key != other.registration_key) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in e. A null linkData contributes 0, the same as an empty string would.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + (linkData?.hashCode() ?: 0)
      result = result * 37 + slug.hashCode()
      result = result * 37 + registration_key.hashCode()
      e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (linkData != null) result += """link_data=$linkData"""
    result += """slug=${b_2.h(slug)}"""
    result += """registration_key=${b_2.h(registration_key)}"""
    return result.joinToString(prefix = "CreateCydaRioClubInviteLinkRequest{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<CreateCydaRioClubInviteLinkRequest> = object :
        o_2<CreateCydaRioClubInviteLinkRequest>(
      e_2.LENGTH_DELIMITED, 
      CreateCydaRioClubInviteLinkRequest::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun j(value: CreateCydaRioClubInviteLinkRequest): Int {
        var size = value.c().m()
        // Each check here must match the ones in f and g. A field counted but not written, or the
        // reverse, makes the size wrong.
        if (value.linkData != null) size += DeeplinkCommon.ADAPTER.k(1, value.linkData)
        if (value.slug != "") size += o_2.r.k(2, value.slug)
        if (value.registration_key != "") size += o_2.r.k(3, value.registration_key)
        return size
      }

      // Writes the fields in tag order
      public override fun f(writer: n0_2, value: CreateCydaRioClubInviteLinkRequest) {
        if (value.linkData != null) DeeplinkCommon.ADAPTER.h(writer, 1, value.linkData)
        if (value.slug != "") o_2.r.h(writer, 2, value.slug)
        if (value.registration_key != "") o_2.r.h(writer, 3, value.registration_key)
        writer.a(value.c())
      }

      // Writes the fields in reverse tag order
      public override fun g(writer: r0_2,
          value: CreateCydaRioClubInviteLinkRequest) {
        // This is f mirrored: tags 3, 2, 1 in reverse, with c() handled first here and last in f.
        writer.e(value.c())
        if (value.registration_key != "") o_2.r.i(writer, 3, value.registration_key)
        if (value.slug != "") o_2.r.i(writer, 2, value.slug)
        if (value.linkData != null) DeeplinkCommon.ADAPTER.i(writer, 1, value.linkData)
      }

      // Reads tags until the end of the message
      public override fun d(reader: k0_2): CreateCydaRioClubInviteLinkRequest {
        var linkData: DeeplinkCommon? = null
        var slug = ""
        var registrationKey = ""
        val unknownFields = reader.e()
        while (true) {
          when (val tag = reader.i()) {
            -1 -> break
            // A repeated tag 1 replaces the earlier linkData rather than merging, so the last one
            // read wins.
            1 -> linkData = DeeplinkCommon.ADAPTER.d(reader)
            2 -> slug = o_2.r.d(reader)
            3 -> registrationKey = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        return CreateCydaRioClubInviteLinkRequest(
          linkData = linkData,
          slug = slug,
          registration_key = registrationKey,
          unknownFields = reader.f(unknownFields)
        )
      }
    }
  }
}
