/*
 * Moshi adapter mapping FeatureStatusRequest to and from a JSON object with a single "feature"
 * array of strings. fromJson ignores unknown names and throws when "feature" is missing or null.
 * toJson writes the list through an adapter obtained from moshi and refuses a null value.
 */
package com.cydario.featureFlags.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeatureStatusRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureStatusRequest>() {
    /**
     * Index 0 stands for "feature"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feature")

    /**
     * The parameterized List<String> type lets moshi supply the adapter for the array and its
     * elements.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "feature",
    )

    override fun toString(): String = "GeneratedJsonAdapter(FeatureStatusRequest)"

    override fun fromJson(reader: JsonReader): FeatureStatusRequest {
        var feature: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "feature" throws instead of yielding an empty list.
                    feature = listOfStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("feature", "feature", reader)
                }
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "feature" throws missingProperty.
        return FeatureStatusRequest(
            feature = feature ?: throw missingProperty("feature", "feature", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureStatusRequest?) {
        if (value == null) {
            // Wrap with nullSafe to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feature")
        listOfStringAdapter.toJson(writer, value.feature)
        writer.endObject()
    }
}
