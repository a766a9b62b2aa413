/*
 * Converts SlowChessActionRequestItem to and from a two-key JSON object through Moshi. fromJson
 * fills two nullable locals while it scans the keys and builds the item only if both were seen.
 * toJson writes both keys back in the same order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessActionRequestItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessActionRequestItem>() {

    /**
     * Branch numbers 0 and 1 in fromJson are indexes into this list, so the order here must match
     * them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "plyCount",
            "lastGameDateTimestamp",
        )

    /**
     * Moshi's adapters returned by Moshi.adapter give null for a JSON null, so fromJson turns a
     * returned null into an error itself.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "plyCount",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "lastGameDateTimestamp",
        )

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("SlowChessActionRequestItem").append(')')
        }

    /**
     * The locals are nullable so that a key never seen can be told apart from a zero value; for
     * example, {"plyCount":0} sets plyCount to 0 but leaves the timestamp null, which then fails
     * with a missing-property error.
     */
    override fun fromJson(reader: JsonReader): SlowChessActionRequestItem {
        var plyCount: Int? = null
        var lastGameDateTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails at once; a key repeated in the object is read again, and the
                // last value wins.
                0 ->
                    plyCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "plyCount",
                            "plyCount",
                            reader,
                        )

                1 ->
                    lastGameDateTimestamp =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastGameDateTimestamp",
                            "lastGameDateTimestamp",
                            reader,
                        )
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return SlowChessActionRequestItem(
            plyCount = plyCount ?: throw Util.missingProperty("plyCount", "plyCount", reader),
            lastGameDateTimestamp = lastGameDateTimestamp ?: throw Util.missingProperty("lastGameDateTimestamp", "lastGameDateTimestamp", reader),
        )
    }

    /**
     * Rejects a null item. Both fields are primitives, so every call writes both keys.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SlowChessActionRequestItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("plyCount")
        intAdapter.toJson(writer, value_.plyCount)
        writer.name("lastGameDateTimestamp")
        longAdapter.toJson(writer, value_.lastGameDateTimestamp)
        writer.endObject()
    }
}
