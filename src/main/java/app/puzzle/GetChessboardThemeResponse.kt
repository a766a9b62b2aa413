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
 * Response holding at most one chessboard theme. A null theme is never written, so it decodes back
 * as null.
 */
class GetChessboardThemeResponse(
    val theme: ChessboardTheme2?,
    unknownFields: j_2,
) : l_2(ADAPTER, unknownFields) {

    constructor() : this(null, j_2.i)

    /**
     * Equality includes c(), so two responses with the same theme but different c() are not equal.
     */
    override fun equals(other: Any?) = when {
        other === this -> true
        other is GetChessboardThemeResponse -> c() == other.c() &&
            theme == other.theme
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = e.takeIf { it != 0 } ?: (c().hashCode() * 37 + (theme?.hashCode() ?: 0)).also { e = it }

    /**
     * A null theme prints as "GetChessboardThemeResponse{}".
     */
    override fun toString() = mutableListOf<String>().apply {
        if (theme != null) add("theme=$theme")
    }.joinToString(prefix = "GetChessboardThemeResponse{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: o_2<GetChessboardThemeResponse> = object : o_2<GetChessboardThemeResponse>(
            e_2.LENGTH_DELIMITED,
            GetChessboardThemeResponse::class,
            s0_2.PROTO_3,
            null,
        ) {

            override fun d(reader: k0_2): GetChessboardThemeResponse {
                var theme: ChessboardTheme2? = null
                val token = reader.e()
                // A tag of -1 ends the loop. If field 1 occurs more than once, the last theme read
                // is kept.
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        1 -> theme = ChessboardTheme2.ADAPTER.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return GetChessboardThemeResponse(
                    theme,
                    reader.f(token),
                )
            }

            override fun f(writer: n0_2, value: GetChessboardThemeResponse) {
                if (value.theme != null) ChessboardTheme2.ADAPTER.h(writer, 1, value.theme)
                writer.a(value.c())
            }

            // Reverse of f: c() is written before the theme here and after it there.
            override fun g(writer: r0_2, value: GetChessboardThemeResponse) {
                writer.e(value.c())
                if (value.theme != null) ChessboardTheme2.ADAPTER.i(writer, 1, value.theme)
            }

            override fun j(value: GetChessboardThemeResponse) = value.c().m() + (if (value.theme != null) ChessboardTheme2.ADAPTER.k(1, value.theme) else 0)
        }
    }
}
