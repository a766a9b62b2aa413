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
 * A false success and an empty message are proto3 defaults and are never written. Decoding
 * restores them when their tags are absent.
 */
public class StoreUTMParamsResponse(
  public val success: Boolean = false,
  public val message: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StoreUTMParamsResponse) return false
    if (c() != other.c()) return false
    if (success != other.success) return false
    if (message != other.message) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = e
    if (result == 0) {
      result = c().hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + message.hashCode()
      e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    result += """message=${b_2.h(message)}"""
    return result.joinToString(prefix = "StoreUTMParamsResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<StoreUTMParamsResponse> = object :
        o_2<StoreUTMParamsResponse>(
      e_2.LENGTH_DELIMITED, 
      StoreUTMParamsResponse::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size of the message
      public override fun j(value: StoreUTMParamsResponse): Int {
        var size = value.c().m()
        // Only true is encoded. False costs no bytes, because the decoder starts from false
        // anyway.
        if (value.success != false) size += o_2.g.k(1, value.success)
        if (value.message != "") size += o_2.r.k(2, value.message)
        return size
      }

      // Writes the fields in tag order
      public override fun f(writer: n0_2, value: StoreUTMParamsResponse) {
        if (value.success != false) o_2.g.h(writer, 1, value.success)
        if (value.message != "") o_2.r.h(writer, 2, value.message)
        writer.a(value.c())
      }

      // Writes the fields in reverse tag order
      public override fun g(writer: r0_2, value: StoreUTMParamsResponse) {
        // This is f mirrored: message (tag 2) before success (tag 1), with c() handled first here
        // and last in f.
        writer.e(value.c())
        if (value.message != "") o_2.r.i(writer, 2, value.message)
        if (value.success != false) o_2.g.i(writer, 1, value.success)
      }

      // Reads tags until the end of the message
      public override fun d(reader: k0_2): StoreUTMParamsResponse {
        var success = false
        var message = ""
        val unknownFields = reader.e()
        while (true) {
          when (val tag = reader.i()) {
            -1 -> break
            // A repeated tag keeps the last value read.
            1 -> success = o_2.g.d(reader)
            2 -> message = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        return StoreUTMParamsResponse(success, message, reader.f(unknownFields))
      }
    }
  }
}
