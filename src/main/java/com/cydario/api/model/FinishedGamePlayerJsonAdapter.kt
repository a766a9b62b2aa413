/*
 * Reads and writes a FinishedGamePlayer as a JSON object with a required integer rating and an
 * optional integer timeControl. fromJson walks the object's entries once, matching each name
 * against the options table and holding values in locals, and builds the player only after
 * endObject. toJson always writes both keys, in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FinishedGamePlayerJsonAdapter(moshi: Moshi) : JsonAdapter<FinishedGamePlayer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "timeControl")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "rating")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "timeControl")

    override fun fromJson(reader: JsonReader): FinishedGamePlayer {
        reader.beginObject()
        var rating: Int? = null
        var timeControl: Int? = null
        while (reader.hasNext()) {
            // selectName gives 0 for rating, 1 for timeControl and -1 for any other name; the name
            // and value of an unmatched entry are both skipped, so extra fields are tolerated, and
            // a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> rating = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rating",
                    "rating",
                    reader
                )
                // An absent key and an explicit null both leave timeControl null.
                1 -> timeControl = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FinishedGamePlayer(
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            timeControl = timeControl
        )
    }

    override fun toJson(writer: JsonWriter, value: FinishedGamePlayer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        this.intAdapter.toJson(writer, value.rating)
        writer.name("timeControl")
        this.nullableIntAdapter.toJson(writer, value.timeControl)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FinishedGamePlayer").append(')')
    }
}
