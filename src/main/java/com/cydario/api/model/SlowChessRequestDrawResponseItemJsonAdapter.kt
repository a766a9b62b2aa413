/*
 * Converts SlowChessRequestDrawResponseItem to and from JSON. Both fields are nullable and neither
 * is required, so reading never fails on a missing key. An absent or null value leaves the field
 * null. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlowChessRequestDrawResponseItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessRequestDrawResponseItem>() {

    /**
     * Index 0 is draw and index 1 is lastGameDateTimestamp, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("draw", "lastGameDateTimestamp")
    /**
     * Draw reasons are decoded by whatever adapter Moshi supplies for SlowChessDrawReason.
     */
    private val nullableDrawAdapter: JsonAdapter<SlowChessDrawReason?> =
        moshi.adapter(SlowChessDrawReason::class.java, emptySet(), "draw")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastGameDateTimestamp")

    override fun fromJson(reader: JsonReader): SlowChessRequestDrawResponseItem {
        var draw: SlowChessDrawReason? = null
        var lastGameDateTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> draw = nullableDrawAdapter.fromJson(reader)
                1 -> lastGameDateTimestamp = nullableLongAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Positional call: draw first, then the timestamp, in the constructor's order.
        return SlowChessRequestDrawResponseItem(draw, lastGameDateTimestamp)
    }

    override fun toJson(writer: JsonWriter, value: SlowChessRequestDrawResponseItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null values are passed to the delegates unchanged, in declaration order.
        writer.name("draw"); nullableDrawAdapter.toJson(writer, value.draw)
        writer.name("lastGameDateTimestamp"); nullableLongAdapter.toJson(writer, value.lastGameDateTimestamp)
        writer.endObject()
    }

    override fun toString() = buildString(54) { append("GeneratedJsonAdapter(SlowChessRequestDrawResponseItem)") }
}
