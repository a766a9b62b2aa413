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
import utm.UtmParams

/**
 * Tags used are 1, 3, 4 and 5. Tag 2 is not read here and falls to the else branch like any
 * unrecognised tag.
 */
public class StoreUTMParamsRequest(
  public val hash: String = "",
  public val utmParams: UtmParams? = null,
  public val bucketing_id: String = "",
  public val ref_id: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StoreUTMParamsRequest) return false
    if (c() != other.c()) return false
    if (hash != other.hash) return false
    if (utmParams != other.utmParams) return false
    if (bucketing_id != other.bucketing_id) return false
    if (ref_id != other.ref_id) return false
    return true
  }

  /**
   * Example: with every string empty and utmParams null, each step adds 0. The result is
   * c().hashCode() times 37 to the fourth power (1874161), wrapping on Int overflow.
   */
  public override fun hashCode(): Int {
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + hash.hashCode()
      result = result * 37 + (utmParams?.hashCode() ?: 0)
      result = result * 37 + bucketing_id.hashCode()
      result = result * 37 + ref_id.hashCode()
      e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """hash=${b_2.h(hash)}"""
    if (utmParams != null) result += """utm_params=$utmParams"""
    result += """bucketing_id=${b_2.h(bucketing_id)}"""
    result += """ref_id=${b_2.h(ref_id)}"""
    return result.joinToString(prefix = "StoreUTMParamsRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<StoreUTMParamsRequest> = object :
        o_2<StoreUTMParamsRequest>(
      e_2.LENGTH_DELIMITED, 
      StoreUTMParamsRequest::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun j(value: StoreUTMParamsRequest): Int {
        var size = value.c().m()
        if (value.hash != "") size += o_2.r.k(1, value.hash)
        // The size must count exactly what f and g write, with the same empty and null checks.
        // Otherwise the computed size disagrees with the bytes written.
        if (value.utmParams != null) size += UtmParams.ADAPTER.k(3, value.utmParams)
        if (value.bucketing_id != "") size += o_2.r.k(4, value.bucketing_id)
        if (value.ref_id != "") size += o_2.r.k(5, value.ref_id)
        return size
      }

      // Writes the fields in tag order
      public override fun f(writer: n0_2, value: StoreUTMParamsRequest) {
        if (value.hash != "") o_2.r.h(writer, 1, value.hash)
        if (value.utmParams != null) UtmParams.ADAPTER.h(writer, 3, value.utmParams)
        if (value.bucketing_id != "") o_2.r.h(writer, 4, value.bucketing_id)
        if (value.ref_id != "") o_2.r.h(writer, 5, value.ref_id)
        writer.a(value.c())
      }

      // Writes the fields in reverse tag order
      public override fun g(writer: r0_2, value: StoreUTMParamsRequest) {
        // This is f mirrored: tags 5, 4, 3, 1 in reverse, with c() handled first here and last in
        // f.
        writer.e(value.c())
        if (value.ref_id != "") o_2.r.i(writer, 5, value.ref_id)
        if (value.bucketing_id != "") o_2.r.i(writer, 4, value.bucketing_id)
        if (value.utmParams != null) UtmParams.ADAPTER.i(writer, 3, value.utmParams)
        if (value.hash != "") o_2.r.i(writer, 1, value.hash)
      }

      // Reads tags until the end of the message
      public override fun d(reader: k0_2): StoreUTMParamsRequest {
        var hash = ""
        var utmParams: UtmParams? = null
        var bucketingId = ""
        var refId = ""
        val unknownFields = reader.e()
        while (true) {
          when (val tag = reader.i()) {
            -1 -> break
            1 -> hash = o_2.r.d(reader)
            // A second tag 3 replaces the earlier UtmParams instead of merging with it.
            3 -> utmParams = UtmParams.ADAPTER.d(reader)
            4 -> bucketingId = o_2.r.d(reader)
            5 -> refId = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        // Named arguments map the camel-case locals onto the snake_case parameters.
        return StoreUTMParamsRequest(
          hash = hash,
          utmParams = utmParams,
          bucketing_id = bucketingId,
          ref_id = refId,
          unknownFields = reader.f(unknownFields)
        )
      }
    }
  }
}
