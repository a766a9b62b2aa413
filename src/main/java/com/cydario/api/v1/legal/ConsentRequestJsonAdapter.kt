/*
 * Converts ConsentRequest to and from a JSON object with the keys regulation and consent, using
 * Moshi adapters that are fetched once at construction. Reading walks the object's keys, keeps
 * each known value in a nullable local and skips unknown keys. The result is built only after
 * endObject, and it throws if either key was absent or held null. Writing emits both keys in a
 * fixed order.
 */
package com.cydario.api.v1.legal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentRequest>() {

    /**
     * The order of the names sets the indexes: selectName returns 0 for regulation and 1 for
     * consent, which match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regulation", "consent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "regulation",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "consent",
    )

    override fun fromJson(reader: JsonReader): ConsentRequest? {
        reader.beginObject()

        var regulation: String? = null
        var consent: Boolean? = null

        while (reader.hasNext()) {

            // If a key repeats, its later value overwrites the earlier one, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    regulation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "regulation",
                        "regulation",
                        reader,
                    )

                }
                1 -> {
                    consent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "consent",
                        "consent",
                        reader,
                    )

                }
                -1 -> {

                    // An unknown key gives -1, and both its name and its value must be skipped so
                    // the reader ends up at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ConsentRequest(
            regulation = regulation ?: throw Util.missingProperty(
                "regulation",
                "regulation",
                reader,
            ),
            consent = consent ?: throw Util.missingProperty(
                "consent",
                "consent",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsentRequest?) {

        // A null value is rejected instead of being written as JSON null, so callers that need
        // null must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("regulation")
        stringAdapter.toJson(writer, value.regulation)

        writer.name("consent")
        booleanAdapter.toJson(writer, value.consent)

        writer.endObject()
    }

    override fun toString() = buildString(36) {
        append("GeneratedJsonAdapter(ConsentRequest)")
    }
}
