package app.puzzle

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
 * Request for a chessboard theme by code, with an optional image format. An empty code is never
 * written, so it decodes back as "".
 */
class GetChessboardThemeRequest(
    val code: String,
    val assetImageFormat: ImageFormat?,
    unknownFields: j_2,
) : l_2(ADAPTER, unknownFields) {

    /**
     * Gives the same values the decoder starts from: an empty code and no format.
     */
    constructor() : this("", null, j_2.i)

    override fun equals(other: Any?) = when {
        other === this -> true
        other is GetChessboardThemeRequest -> c() == other.c() &&
            code == other.code &&
            assetImageFormat == other.assetImageFormat
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = e.takeIf { it != 0 } ?: (((c().hashCode() * 37 + code.hashCode()) * 37) + (assetImageFormat?.hashCode() ?: 0)).also { e = it }

    override fun toString() = mutableListOf<String>().apply {
        // The code is always listed, even when empty. The format appears only when set.
        add("code=${b_2.h(code)}")
        if (assetImageFormat != null)
            add("asset_image_format=$assetImageFormat")
    }.joinToString(prefix = "GetChessboardThemeRequest{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: o_2<GetChessboardThemeRequest> = object : o_2<GetChessboardThemeRequest>(
            e_2.LENGTH_DELIMITED,
            GetChessboardThemeRequest::class,
            s0_2.PROTO_3,
            null,
        ) {

            override fun d(reader: k0_2): GetChessboardThemeRequest {
                var code = ""
                var assetImageFormat: ImageFormat? = null
                val token = reader.e()
                // A tag of -1 ends the loop. If field 1 or 2 occurs more than once, the last value
                // read is kept.
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        1 -> code = o_2.r.d(reader)
                        // When this read throws, assetImageFormat keeps its earlier value, which
                        // is null if no format came before.
                        2 -> try {
                            assetImageFormat = ImageFormat.ADAPTER.d(reader)
                        } catch (e: o_2.a_2) {
                            // An enum value this build does not know is kept as an unknown varint field.
                            reader.a(tag, e_2.VARINT, e.b.toLong())
                        }
                        else -> reader.o(tag)
                    }
                }
                return GetChessboardThemeRequest(
                    code,
                    assetImageFormat,
                    reader.f(token),
                )
            }

            override fun f(writer: n0_2, value: GetChessboardThemeRequest) {
                if (value.code != "") o_2.r.h(writer, 1, value.code)
                ImageFormat.ADAPTER.h(writer, 2, value.assetImageFormat)
                writer.a(value.c())
            }

            // Writes the same fields as f but in reverse order, with c() first here and last in f.
            override fun g(writer: r0_2, value: GetChessboardThemeRequest) {
                writer.e(value.c())
                ImageFormat.ADAPTER.i(writer, 2, value.assetImageFormat)
                if (value.code != "") o_2.r.i(writer, 1, value.code)
            }

            // Uses the same empty-code check as f, so the size counts only what f writes.
            override fun j(value: GetChessboardThemeRequest) = (
                value.c().m() + if (value.code != "") o_2.r.k(1, value.code) else 0
                ) + ImageFormat.ADAPTER.k(2, value.assetImageFormat)
        }
    }
}
