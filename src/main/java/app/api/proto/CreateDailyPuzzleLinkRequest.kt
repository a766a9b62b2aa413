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

class CreateDailyPuzzleLinkRequest(
    val linkData: DeeplinkCommon?,
    val dailyPuzzleDate: String,
    unknownFields: j_2
) : l_2(ADAPTER, unknownFields) {

    constructor():this(null, "", j_2.i)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateDailyPuzzleLinkRequest) return false
        if (c() != other.c()) return false
        if (linkData != other.linkData) return false
        if (dailyPuzzleDate != other.dailyPuzzleDate) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = e
        if (result != 0) return result
        result = c().hashCode()
        // linkData may be null. Kotlin's hashCode() on a nullable then gives 0, so a null linkData
        // adds 0 before the next multiply by 37.
        result = result * 37 + linkData.hashCode()
        result = result * 37 + dailyPuzzleDate.hashCode()
        e = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                // A null linkData is left out of the text entirely.
                if(linkData != null) add("link_data=$linkData")
                add("daily_puzzle_date=${b_2.h(dailyPuzzleDate)}")
            }
            .joinToString(
                prefix = "CreateDailyPuzzleLinkRequest{", separator = ", ", postfix = "}"
            )
    }

    class CreateDailyPuzzleLinkRequestAdapter :
        o_2<CreateDailyPuzzleLinkRequest>(
            e_2.LENGTH_DELIMITED,
            CreateDailyPuzzleLinkRequest::class,
            s0_2.PROTO_3, null
        ) {
        override fun j(value: CreateDailyPuzzleLinkRequest): Int {
            var size = value.c().m()
            // A null linkData and an empty dailyPuzzleDate are skipped here, in f and in g. d
            // starts from null and "", so skipping loses nothing. All three checks must agree or
            // the size will not match the bytes written.
            if(value.linkData != null) size += DeeplinkCommon.ADAPTER.k(1, value.linkData)
            if (value.dailyPuzzleDate != "") size += r.k(2, value.dailyPuzzleDate)
            return size
        }

        override fun f(writer: n0_2, value: CreateDailyPuzzleLinkRequest) {
            if(value.linkData != null) DeeplinkCommon.ADAPTER.h(writer, 1, value.linkData)
            if (value.dailyPuzzleDate != "") r.h(writer, 2, value.dailyPuzzleDate)
            writer.a(value.c())
        }

        override fun g(writer: r0_2, value: CreateDailyPuzzleLinkRequest) {
            writer.e(value.c())
            // After c(), fields go in descending number order, the mirror of f. A new field
            // belongs at the matching mirrored spot.
            if (value.dailyPuzzleDate != "") r.i(writer, 2, value.dailyPuzzleDate)
            if(value.linkData != null) DeeplinkCommon.ADAPTER.i(writer, 1, value.linkData)
        }

        override fun d(reader: k0_2): CreateDailyPuzzleLinkRequest {
            var linkData: DeeplinkCommon? = null
            var dailyPuzzleDate = ""
            val token = reader.e()
            while (true) {
                when (val tag = reader.i()) {
                    // A later field 1 replaces an earlier linkData instead of merging with it. The
                    // same holds for field 2.
                    1 -> linkData = DeeplinkCommon.ADAPTER.d(reader)
                    2 -> dailyPuzzleDate = r.d(reader)
                    -1 -> break
                    else -> reader.o(tag)
                }
            }
            return CreateDailyPuzzleLinkRequest(linkData, dailyPuzzleDate, reader.f(token))
        }
    }

    companion object {
        @JvmField
        val ADAPTER = CreateDailyPuzzleLinkRequestAdapter()
    }
}
