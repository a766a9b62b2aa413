package app.puzzle

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

/**
 * theme is the only field, and null means tag 1 was absent. Every adapter method skips theme when
 * it is null.
 */
class GetUserChessboardThemeByUsernameResponse(
  theme: ChessboardTheme2?,
  unknownFields: j_2,
) : l_2(ADAPTER, unknownFields) {
  val theme: ChessboardTheme2? = theme

  constructor() : this(null, j_2.i)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserChessboardThemeByUsernameResponse) return false
    return c() == other.c() &&
        theme == other.theme
  }

  override fun hashCode(): Int {
    // Cached in e; 0 means not computed yet.
    var result = e
    if (result == 0) {
      result = c().hashCode()
      // With theme null and a c() hash of 5, the result is 5 * 37 + 0 = 185.
      result = result * 37 + (theme?.hashCode() ?: 0)
      e = result
    }
    return result
  }

  override fun toString(): String = buildString {
    append("GetUserChessboardThemeByUsernameResponse{")
    val parts = mutableListOf<String>()
    if (theme != null) parts.add("theme=$theme")
    this.append(parts.joinToString(", "))
    append("}")
  }

  companion object {
    @JvmField
    val ADAPTER: o_2 = object : o_2(
      e_2.LENGTH_DELIMITED,
      GetUserChessboardThemeByUsernameResponse::class,
      s0_2.PROTO_3,
      null,
    ) {
      override fun j(`value`: Any): Int {
        value as GetUserChessboardThemeByUsernameResponse
        var size = value.c().m()
        if (value.theme != null) {
          size += ChessboardTheme2.ADAPTER.k(1, value.theme)
        }
        return size
      }

      override fun f(writer: n0_2, `value`: Any) {
        value as GetUserChessboardThemeByUsernameResponse
        if (value.theme != null) {
          ChessboardTheme2.ADAPTER.h(writer, 1, value.theme)
        }
        writer.a(value.c())
      }

      override fun g(writer: r0_2, `value`: Any) {
        value as GetUserChessboardThemeByUsernameResponse
        writer.e(value.c())
        if (value.theme != null) {
          ChessboardTheme2.ADAPTER.i(writer, 1, value.theme)
        }
      }

      override fun d(reader: k0_2): Any {
        var theme: ChessboardTheme2? = null

        val token = reader.e()
        while (true) {
          val tag = reader.i()
          if (tag == -1) break
          when (tag) {
            // A repeated tag 1 replaces the earlier theme. Any other tag goes to reader.o and is
            // not stored in a field.
            1 -> theme = ChessboardTheme2.ADAPTER.d(reader) as ChessboardTheme2
            else -> reader.o(tag)
          }
        }

        return GetUserChessboardThemeByUsernameResponse(
          theme = theme,
          unknownFields = reader.f(token),
        )
      }
    }
  }
}
