/*
 * Converts SelectCoachRequestItem to and from a JSON object with the single key selectedCoach. The
 * integer value goes through the Moshi adapter for Int. fromJson walks the object's keys, keeps
 * the last selectedCoach value it sees and skips any other key, while toJson writes that one key.
 */
package com.cydario.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SelectCoachRequestItemJsonAdapter(moshi: Moshi) : JsonAdapter<SelectCoachRequestItem>() {
    /**
     * The index of each name here is the number matched in fromJson, so key 0 is selectedCoach.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedCoach")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "selectedCoach")

    override fun toString(): String = "GeneratedJsonAdapter(SelectCoachRequestItem)"

    override fun fromJson(reader: JsonReader): SelectCoachRequestItem {
        reader.beginObject()
        var selectedCoach: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws instead of being stored, because the property is a non-null
                // Int. A repeated key overwrites the earlier value.
                0 -> selectedCoach = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedCoach", "selectedCoach", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, selectedCoach is still null and construction fails with a
        // missing-property error.
        return SelectCoachRequestItem(
            selectedCoach = selectedCoach ?: throw Util.missingProperty("selectedCoach", "selectedCoach", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectCoachRequestItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedCoach")
        intAdapter.toJson(writer, value_.selectedCoach)
        writer.endObject()
    }
}
