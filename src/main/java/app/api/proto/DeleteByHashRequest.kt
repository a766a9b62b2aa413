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
 * The field named hash is message data. It is separate from the cached hashCode result.
 */
public class DeleteByHashRequest(
  public val hash: String = "",
  unknownFields: j_2 = j_2.i,
) : l_2<DeleteByHashRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteByHashRequest) return false
    if (c() != other.c()) return false
    if (hash != other.hash) return false
    return true
  }

  // The hash is cached; 0 means it has not been computed yet.
  public override fun hashCode(): Int {
    var result = super.e
    if (result == 0) {
      result = c().hashCode()
      // For example, if c().hashCode() is 1 and hash is "a" (hashCode 97), the result is 1 * 37 +
      // 97 = 134. Larger values wrap on Int overflow.
      result = result * 37 + hash.hashCode()
      super.e = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // hash is printed even when it is empty.
    result += """hash=${b_2.h(hash)}"""
    return result.joinToString(prefix = "DeleteByHashRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<DeleteByHashRequest> = object :
        o_2<DeleteByHashRequest>(
      e_2.LENGTH_DELIMITED, 
      DeleteByHashRequest::class, 
      s0_2.PROTO_3, 
      null
    ) {
      // Encoded size in bytes; an empty hash is skipped.
      public override fun j(`value`: DeleteByHashRequest): Int {
        var size = value.c().m()
        if (value.hash != "") size += o_2.r.k(1, value.hash)
        return size
      }

      public override fun f(writer: n0_2, `value`: DeleteByHashRequest): Unit {
        // This empty check must match j so that the computed size agrees with the bytes written.
        if (value.hash != "") o_2.r.h(writer, 1, value.hash)
        writer.a(value.c())
      }

      // The reverse writer takes the unknown fields first.
      public override fun g(writer: r0_2, `value`: DeleteByHashRequest): Unit {
        writer.e(value.c())
        if (value.hash != "") o_2.r.i(writer, 1, value.hash)
      }

      // Reads tags until the end of the message; unknown tags are kept as unknown fields.
      public override fun d(reader: k0_2): DeleteByHashRequest {
        var hash: String = ""
        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          when (tag) {
            // If tag 1 appears more than once, the last value wins.
            1 -> hash = o_2.r.d(reader)
            else -> reader.o(tag)
          }
        }
        // The token taken before the loop is handed back only after the loop has ended.
        val unknownFields = reader.f(token)
        return DeleteByHashRequest(
          hash = hash,
          unknownFields = unknownFields
        )
      }
    }
  }
}
