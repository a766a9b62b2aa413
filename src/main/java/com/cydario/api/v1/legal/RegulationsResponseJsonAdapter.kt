/*
 * Converts RegulationsResponse to and from a JSON object with one boolean key,
 * requiresAutoRenewalConsent, using a primitive boolean adapter from Moshi. Reading ignores any
 * other keys and throws if that key is missing or null. Writing always emits the key.
 */
package com.cydario.api.v1.legal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegulationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegulationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("requiresAutoRenewalConsent")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "requiresAutoRenewalConsent",
    )

    override fun fromJson(reader: JsonReader): RegulationsResponse? {
        reader.beginObject()

        var requiresAutoRenewalConsent: Boolean? = null

        while (reader.hasNext()) {

            // selectName yields 0 only for requiresAutoRenewalConsent and -1 for every other key,
            // so {"extra":1,"requiresAutoRenewalConsent":true} skips extra and yields true.
            when (reader.selectName(options)) {
                0 -> {
                    requiresAutoRenewalConsent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requiresAutoRenewalConsent",
                        "requiresAutoRenewalConsent",
                        reader,
                    )

                }
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The result is built only after endObject, so a missing key is reported once the whole
        // object has been read.
        return RegulationsResponse(
            requiresAutoRenewalConsent = requiresAutoRenewalConsent ?: throw Util.missingProperty(
                "requiresAutoRenewalConsent",
                "requiresAutoRenewalConsent",
                reader,
            ),
        )
    }

    /**
     * A null value throws here instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RegulationsResponse?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("requiresAutoRenewalConsent")
        booleanAdapter.toJson(writer, value.requiresAutoRenewalConsent)

        writer.endObject()
    }

    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(RegulationsResponse)")
    }
}
