/*
 * Moshi adapter mapping FeatureStatus to and from a JSON object with "code" and "active". fromJson
 * matches names against the options table, ignores unknown names, and requires both fields to be
 * present and non-null. toJson always writes both fields in that order and rejects a null value.
 */
package com.cydario.featureFlags.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureStatusJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureStatus>() {
    /**
     * Index 0 is "code" and 1 is "active"; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "active")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "active",
    )

    override fun toString(): String = "GeneratedJsonAdapter(FeatureStatus)"

    override fun fromJson(reader: JsonReader): FeatureStatus {
        // These stay null until their name is read, so null after the loop means the property was
        // absent.
        var code: String? = null
        var active: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than being treated as a missing
                    // property.
                    code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                }
                1 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("active", "active", reader)
                }
                -1 -> {
                    // Skipping both name and value keeps the reader aligned, so
                    // {"code":"x","extra":1,"active":true} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property never seen in the object throws missingProperty here.
        return FeatureStatus(
            code = code ?: throw missingProperty("code", "code", reader),
            active = active ?: throw missingProperty("active", "active", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureStatus?) {
        if (value == null) {
            // Null input is rejected; callers needing null must wrap the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.endObject()
    }
}
