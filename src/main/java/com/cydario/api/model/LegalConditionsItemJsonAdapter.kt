/*
 * Converts JSON objects to and from LegalConditionsItem. fromJson matches each name by its
 * position in options, keeps the values in local nullables, and requires both fields to be present
 * and non-null. toJson writes the flag and then the status. The status's JSON form comes from
 * whatever adapter Moshi supplies for OptInStatus.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegalConditionsItemJsonAdapter(moshi: Moshi) : JsonAdapter<LegalConditionsItem>() {
    /**
     * Position 0 is the flag and position 1 is the status, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isUsDisclaimer", "optInStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isUsDisclaimer")

    /**
     * The status format is set by the OptInStatus adapter Moshi resolves, not by this class.
     */
    private val optInStatusAdapter: JsonAdapter<OptInStatus> = moshi.adapter(OptInStatus::class.java, emptySet(), "optInStatus")

    override fun fromJson(reader: JsonReader): LegalConditionsItem {
        var isUsDisclaimer: Boolean? = null
        var optInStatus: OptInStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                // Explicit JSON nulls throw immediately.
                0 -> isUsDisclaimer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUsDisclaimer", "isUsDisclaimer", reader)
                1 -> optInStatus = optInStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optInStatus", "optInStatus", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys fail here. For example, {"isUsDisclaimer":true} throws missingProperty for
        // optInStatus.
        return LegalConditionsItem(
            isUsDisclaimer ?: throw Util.missingProperty("isUsDisclaimer", "isUsDisclaimer", reader),
            optInStatus ?: throw Util.missingProperty("optInStatus", "optInStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LegalConditionsItem?) {
        // Null input is rejected, and nullSafe is needed to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isUsDisclaimer")
        booleanAdapter.toJson(writer, value.isUsDisclaimer)
        writer.name("optInStatus")
        optInStatusAdapter.toJson(writer, value.optInStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LegalConditionsItem)"
    }
}
