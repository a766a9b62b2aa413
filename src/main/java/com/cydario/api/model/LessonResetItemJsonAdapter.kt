package com.cydario.api.model

import com.dorvolio.chessboard.v2.d_2
import com.squareup.moshi.b0
import com.squareup.moshi.e0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.v_2
import s8.c_2
import v9.z_2

class LessonResetItemJsonAdapter(moshi: e0_2) : r_2<LessonResetItem>() {

    private val options: v_2.a_2 = v_2.a_2.a("nextTopicId")

    private val stringAdapter: r_2<String> = moshi.e(
        String::class.java,
        z_2.b,
        "nextTopicId",
    )

    /**
     * 37 is the exact result length: "GeneratedJsonAdapter(" (21) + "LessonResetItem" (15) + ')'
     * (1).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LessonResetItem").append(')')
    }

    override fun fromJson(reader: v_2): LessonResetItem {
        var nextTopicId: String? = null
        reader.b()
        while (reader.h()) {
            when (reader.c0(options)) {
                // A key that is present but holds null throws here; an absent key throws later, at
                // construction.
                0 -> nextTopicId = stringAdapter.fromJson(reader)
                    ?: throw c_2.o("nextTopicId", "nextTopicId", reader)
                -1 -> {
                    // Keys not in options give -1 and are passed over here without failing the
                    // read.
                    reader.i0()
                    reader.k0()
                }
            }
        }
        reader.d()
        // If the object ended without a nextTopicId value, this throws.
        return LessonResetItem(
            nextTopicId = nextTopicId ?: throw c_2.h("nextTopicId", "nextTopicId", reader),
        )
    }

    override fun toJson(writer: b0, value_: LessonResetItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.l("nextTopicId")
        stringAdapter.toJson(writer, value_.nextTopicId)
        writer.i()
    }
}
