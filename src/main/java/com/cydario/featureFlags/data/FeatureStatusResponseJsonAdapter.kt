/*
 * Moshi adapter mapping FeatureStatusResponse to and from a JSON object with a single "flags"
 * array. Each element is handled by whatever adapter moshi provides for FeatureStatus. fromJson
 * skips unknown names and throws when "flags" is missing or null. toJson rejects a null value.
 */
package com.cydario.featureFlags.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeatureStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureStatusResponse>() {
    /**
     * Index 0 stands for "flags"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flags")

    /**
     * Element parsing is delegated, so an element's own errors surface through this call.
     */
    private val listOfFeatureStatusAdapter: JsonAdapter<List<FeatureStatus>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FeatureStatus::class.java),
        emptySet(),
        "flags",
    )

    override fun toString(): String = "GeneratedJsonAdapter(FeatureStatusResponse)"

    override fun fromJson(reader: JsonReader): FeatureStatusResponse {
        var flags: List<FeatureStatus>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for "flags" throws rather than giving an empty list.
                    flags = listOfFeatureStatusAdapter.fromJson(reader)
                        ?: throw unexpectedNull("flags", "flags", reader)
                }
                -1 -> {
                    // Unknown names and their values are skipped so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A reply without "flags" throws missingProperty.
        return FeatureStatusResponse(
            flags = flags ?: throw missingProperty("flags", "flags", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureStatusResponse?) {
        if (value == null) {
            // Null input is rejected; nullSafe is needed to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flags")
        listOfFeatureStatusAdapter.toJson(writer, value.flags)
        writer.endObject()
    }
}
