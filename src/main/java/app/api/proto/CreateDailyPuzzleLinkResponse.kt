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

class CreateDailyPuzzleLinkResponse(
    val link: String,
    unknownFields: j_2
) : l_2(ADAPTER, unknownFields) {

    constructor():this("", j_2.i)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateDailyPuzzleLinkResponse) return false
        if (c() != other.c()) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = e
        if (result != 0) return result
        result = c().hashCode()
        // Example: 1 and 2 from the two hashCode() calls give 39. Because 0 marks "not computed",
        // a message hashing to 0 recomputes every time.
        result = result * 37 + link.hashCode()
        e = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                add("link=${b_2.h(link)}")
            }
            .joinToString(
                prefix = "CreateDailyPuzzleLinkResponse{", separator = ", ", postfix = "}"
            )
    }

    class CreateDailyPuzzleLinkResponseAdapter :
        o_2<CreateDailyPuzzleLinkResponse>(
            e_2.LENGTH_DELIMITED,
            CreateDailyPuzzleLinkResponse::class,
            s0_2.PROTO_3, null
        ) {
        override fun j(value: CreateDailyPuzzleLinkResponse): Int {
            var size = value.c().m()
            // Skipping an empty link here, in f and in g keeps the size equal to the bytes
            // written. d falls back to "", so nothing is lost.
            if (value.link != "") size += r.k(1, value.link)
            return size
        }

        override fun f(writer: n0_2, value: CreateDailyPuzzleLinkResponse) {
            if (value.link != "") r.h(writer, 1, value.link)
            writer.a(value.c())
        }

        override fun g(writer: r0_2, value: CreateDailyPuzzleLinkResponse) {
            // This mirrors f: c() is written first, then link.
            writer.e(value.c())
            if (value.link != "") r.i(writer, 1, value.link)
        }

        override fun d(reader: k0_2): CreateDailyPuzzleLinkResponse {
            var link = ""
            val token = reader.e()
            while (true) {
                when (val tag = reader.i()) {
                    // Each field 1 seen overwrites link, so the last one wins. Other tags go to
                    // reader.o.
                    1 -> link = r.d(reader)
                    -1 -> break
                    else -> reader.o(tag)
                }
            }
            return CreateDailyPuzzleLinkResponse(link, reader.f(token))
        }
    }

    companion object {
        @JvmField
        val ADAPTER = CreateDailyPuzzleLinkResponseAdapter()
    }
}
