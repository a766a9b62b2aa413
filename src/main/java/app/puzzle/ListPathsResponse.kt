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
 * List of puzzle world paths, carried as the repeated field 1.
 */
class ListPathsResponse(
    paths: List<PuzzleWorldPath>,
    unknownFields: j_2,
) : l_2(ADAPTER, unknownFields) {
    val paths: List<PuzzleWorldPath> = b_2.d("paths", paths)

    constructor() : this(emptyList(), j_2.i)

    override fun equals(other: Any?) = when {
        other === this -> true
        other is ListPathsResponse -> c() == other.c() &&
            paths == other.paths
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = e.takeIf { it != 0 } ?: (c().hashCode() * 37 + paths.hashCode()).also { e = it }

    /**
     * An empty list prints as "ListPathsResponse{}".
     */
    override fun toString() = mutableListOf<String>().apply {
        if (paths.isNotEmpty()) add("paths=$paths")
    }.joinToString(prefix = "ListPathsResponse{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: o_2<ListPathsResponse> = object : o_2<ListPathsResponse>(
            e_2.LENGTH_DELIMITED,
            ListPathsResponse::class,
            s0_2.PROTO_3,
            null,
        ) {

            override fun d(reader: k0_2): ListPathsResponse {
                val paths = mutableListOf<PuzzleWorldPath>()
                val token = reader.e()
                // A tag of -1 ends the loop. Each field 1 is appended in wire order, so a message
                // without any gives an empty list.
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        1 -> paths.add(PuzzleWorldPath.ADAPTER.d(reader))
                        else -> reader.o(tag)
                    }
                }
                return ListPathsResponse(
                    paths,
                    reader.f(token),
                )
            }

            override fun f(writer: n0_2, value: ListPathsResponse) {
                PuzzleWorldPath.ADAPTER.b().h(writer, 1, value.paths)
                writer.a(value.c())
            }

            // Reverse of f: c() goes first here and last there.
            override fun g(writer: r0_2, value: ListPathsResponse) {
                writer.e(value.c())
                PuzzleWorldPath.ADAPTER.b().i(writer, 1, value.paths)
            }

            // The size is c().m() plus the encoded size of field 1, matching what f writes.
            override fun j(value: ListPathsResponse) = value.c().m() + PuzzleWorldPath.ADAPTER.b().k(1, value.paths)
        }
    }
}
