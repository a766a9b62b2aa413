package app.puzzle

import app.common.Pagination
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
 * One page of piece themes plus optional pagination. Pagination is written only when non-null.
 */
class SearchPieceThemesResponse(
    items: List<PieceTheme>,
    val pagination: Pagination?,
    unknownFields: j_2,
) : l_2(ADAPTER, unknownFields) {
    val items: List<PieceTheme> = b_2.d("items", items)

    constructor() : this(emptyList(), null, j_2.i)

    /**
     * Equality includes c(), so messages with equal items and pagination but different c() are not
     * equal.
     */
    override fun equals(other: Any?) = when {
        other === this -> true
        other is SearchPieceThemesResponse -> c() == other.c() &&
            items == other.items &&
            pagination == other.pagination
        else -> false
    }

    // The hash is computed once and cached in the base message.
    override fun hashCode() = e.takeIf { it != 0 } ?: (((c().hashCode() * 37 + items.hashCode()) * 37) + (pagination?.hashCode() ?: 0)).also { e = it }

    /**
     * Empty items and a null pagination are both left out, so a default message prints as
     * "SearchPieceThemesResponse{}".
     */
    override fun toString() = mutableListOf<String>().apply {
        if (items.isNotEmpty()) add("items=$items")
        if (pagination != null) add("pagination=$pagination")
    }.joinToString(prefix = "SearchPieceThemesResponse{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: o_2<SearchPieceThemesResponse> = object : o_2<SearchPieceThemesResponse>(
            e_2.LENGTH_DELIMITED,
            SearchPieceThemesResponse::class,
            s0_2.PROTO_3,
            null,
        ) {

            override fun d(reader: k0_2): SearchPieceThemesResponse {
                var pagination: Pagination? = null
                val items = mutableListOf<PieceTheme>()
                val token = reader.e()
                // A tag of -1 ends the loop. Each field 1 is appended in wire order, so a message
                // with none gives an empty list. A repeated field 2 replaces the earlier
                // pagination.
                while (true) {
                    when (val tag = reader.i()) {
                        -1 -> break
                        1 -> items.add(PieceTheme.ADAPTER.d(reader))
                        2 -> pagination = Pagination.ADAPTER.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return SearchPieceThemesResponse(
                    items,
                    pagination,
                    reader.f(token),
                )
            }

            override fun f(writer: n0_2, value: SearchPieceThemesResponse) {
                PieceTheme.ADAPTER.b().h(writer, 1, value.items)
                if (value.pagination != null) Pagination.ADAPTER.h(writer, 2, value.pagination)
                writer.a(value.c())
            }

            // Same fields as f in reverse order: c() first, then pagination, then items.
            override fun g(writer: r0_2, value: SearchPieceThemesResponse) {
                writer.e(value.c())
                if (value.pagination != null) Pagination.ADAPTER.i(writer, 2, value.pagination)
                PieceTheme.ADAPTER.b().i(writer, 1, value.items)
            }

            // Uses the same pagination null check as f, so the size counts only what f writes.
            override fun j(value: SearchPieceThemesResponse) = (
                value.c().m() +
                    PieceTheme.ADAPTER.b().k(1, value.items)
                ) + (if (value.pagination != null) Pagination.ADAPTER.k(2, value.pagination) else 0)
        }
    }
}
