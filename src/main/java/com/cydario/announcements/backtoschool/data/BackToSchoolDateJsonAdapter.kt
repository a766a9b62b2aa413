/*
 * Converts BackToSchoolDate to and from a JSON object keyed by its six property names, with one
 * sub-adapter per property type taken from moshi at construction. Reading collects values in
 * nullable locals, so key order does not matter, and builds the object only once the object end is
 * consumed. Writing emits every key in declaration order.
 */
package com.cydario.announcements.backtoschool.data

import xg.c0_2
import xg.f0_2
import xg.s_2
import xg.x_2
import zg.c_2

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
internal class BackToSchoolDateJsonAdapter(
    moshi: f0_2,
) : s_2<BackToSchoolDate>() {
    /**
     * reader.N returns an index into this list, so the when branches in b must keep the same
     * order.
     */
    private val options: x_2.a_2 = x_2.a_2.a("date", "infoFrame", "title", "description",
        "buttonText", "upgradeScreenCTA")

    private val longAdapter: s_2<Long> = moshi.d(Long::class.javaPrimitiveType, emptySet(), "date")

    private val nullableStringAdapter: s_2<String?> =
        moshi.d(String::class.java, emptySet(), "infoFrame")

    private val stringAdapter: s_2<String> = moshi.d(String::class.java, emptySet(), "title")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun b(reader: x_2): BackToSchoolDate {
        // A local that is still null after the loop marks a key that never appeared.
        var date: Long? = null
        var infoFrame: String? = null
        var title: String? = null
        var description: String? = null
        var buttonText: String? = null
        var upgradeScreenCTA: String? = null
        reader.b()
        while (reader.j()) {
            when (reader.N(options)) {
                -1 -> {
                    // Index -1 means a name not in options; it and its value are discarded so the
                    // loop can continue.
                    reader.T()
                    reader.U()
                }
                // A required key holding JSON null fails here, before any missing-key check; a
                // repeated key overwrites the earlier value.
                0 -> date = longAdapter.b(reader) ?: throw c_2.n("date", "date", reader)
                1 -> infoFrame = nullableStringAdapter.b(reader)
                2 -> title = stringAdapter.b(reader) ?: throw c_2.n("title", "title", reader)
                3 -> description = stringAdapter.b(reader) ?: throw c_2.n("description",
                    "description", reader)
                4 -> buttonText = stringAdapter.b(reader) ?: throw c_2.n("buttonText",
                    "buttonText", reader)
                5 -> upgradeScreenCTA = stringAdapter.b(reader) ?: throw c_2.n("upgradeScreenCTA",
                    "upgradeScreenCTA", reader)
            }
        }
        reader.e()
        // Only infoFrame may be absent; for example, an object with just date and title throws for
        // description, the first missing one checked.
        return BackToSchoolDate(
            date = date ?: throw c_2.g("date", "date", reader),
            infoFrame = infoFrame,
            title = title ?: throw c_2.g("title", "title", reader),
            description = description ?: throw c_2.g("description", "description", reader),
            buttonText = buttonText ?: throw c_2.g("buttonText", "buttonText", reader),
            upgradeScreenCTA = upgradeScreenCTA ?: throw c_2.g("upgradeScreenCTA", "upgradeScreenCTA",
                    reader)
        )
    }

    override fun e(writer: c0_2, value_: BackToSchoolDate?) {
        // Null is refused rather than written; all six keys are emitted, including infoFrame when
        // it is null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("date")
        longAdapter.e(writer, value_.date)
        writer.n("infoFrame")
        nullableStringAdapter.e(writer, value_.infoFrame)
        writer.n("title")
        stringAdapter.e(writer, value_.title)
        writer.n("description")
        stringAdapter.e(writer, value_.description)
        writer.n("buttonText")
        stringAdapter.e(writer, value_.buttonText)
        writer.n("upgradeScreenCTA")
        stringAdapter.e(writer, value_.upgradeScreenCTA)
        writer.j()
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(BackToSchoolDate)") }
    }
}
