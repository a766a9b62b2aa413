package app.chess.model

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

/**
 * Unlike Score, both ids may be set at once. An id that is absent on the wire stays null.
 */
public class ChesscomPlayerMetadata(
  public val user_id: String? = null,
  public val legacy_user_id: Long? = null,
  unknownFields: j_2 = j_2.i,
) : l_2<ChesscomPlayerMetadata, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChesscomPlayerMetadata) return false
    // Equal ids are not enough for equality; c() must match too.
    if (c() != other.c()) return false
    if (user_id != other.user_id) return false
    if (legacy_user_id != other.legacy_user_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in e; 0 means it has not been computed yet
    var result = e
    if (result == 0) {
      result = c().hashCode()
      // With both ids null the hash is c().hashCode() times 37 squared, which is 1369.
      result = result * 37 + (user_id?.hashCode() ?: 0)
      result = result * 37 + (legacy_user_id?.hashCode() ?: 0)
      e = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_id != null) result += """user_id=${ch.h(user_id)}"""
    if (legacy_user_id != null) result += """legacy_user_id=$legacy_user_id"""
    return result.joinToString(prefix = "ChesscomPlayerMetadata{", separator = ", ", postfix = "}")
  }

  class ChesscomPlayerMetadataAdapter : o_2<ChesscomPlayerMetadata>(
    e_2.LENGTH_DELIMITED, 
    ChesscomPlayerMetadata::class, 
    s0_2.PROTO_3,
    null
  ) {
    override fun d(reader: k0_2): ChesscomPlayerMetadata {
      var user_id: String? = null
      var legacy_user_id: Long? = null
      val token = reader.e()
      while (true) {
        val tag = reader.i()
        if (tag == -1) break
        when (tag) {
          // Tag 1 is read as a String and tag 2 as a Long. If a tag repeats, the last value wins.
          1 -> user_id = o_2.r.d(reader)
          2 -> legacy_user_id = o_2.l.d(reader)
          // Unrecognised tags are kept as unknown fields
          else -> reader.o(tag)
        }
      }
      val unknownFields = reader.f(token)
      return ChesscomPlayerMetadata(
        user_id = user_id,
        legacy_user_id = legacy_user_id,
        unknownFields = unknownFields
      )
    }

    override fun f(writer: n0_2, value: ChesscomPlayerMetadata) {
      o_2.r.h(writer, 1, value.user_id)
      o_2.l.h(writer, 2, value.legacy_user_id)
      writer.a(value.c())
    }

    /**
     * Mirror of f: c() first, then tag 2, then tag 1.
     */
    override fun g(writer: r0_2, value: ChesscomPlayerMetadata) {
      writer.e(value.c())
      o_2.l.i(writer, 2, value.legacy_user_id)
      o_2.r.i(writer, 1, value.user_id)
    }

    /**
     * Keep in step with f, tag for tag, or the size will not match the bytes written.
     */
    override fun j(value: ChesscomPlayerMetadata): Int {
      var size = value.c().m()
      size += o_2.r.k(1, value.user_id)
      size += o_2.l.k(2, value.legacy_user_id)
      return size
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: o_2<ChesscomPlayerMetadata> = ChesscomPlayerMetadataAdapter()
  }
}
