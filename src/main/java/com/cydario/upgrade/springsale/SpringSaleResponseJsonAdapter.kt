/*
 * Converts SpringSaleResponse to and from a JSON object with Moshi, using the same read-then-build
 * pattern: one pass over names into nullable locals, then a required-field check after endObject.
 * promoCode, checkoutUrl and dates must be present and non-null, while legalText may be null or
 * absent. The dates array is decoded element by element by a list adapter that Moshi builds around
 * SpringSaleDate's own adapter.
 */
package com.cydario.upgrade.springsale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SpringSaleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpringSaleResponse>() {

    private val options = JsonReader.Options.of(
        "promoCode",
        "legalText",
        "checkoutUrl",
        "dates",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "promoCode",
    )

    /**
     * This is a separate field from stringAdapter because its result may be null; no null check
     * follows it in fromJson.
     */
    private val legalTextAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "legalText",
    )

    /**
     * Types.newParameterizedType gives Moshi the element type List<SpringSaleDate>, which a plain
     * List class would lose to erasure.
     */
    private val datesAdapter: JsonAdapter<List<SpringSaleDate>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SpringSaleDate::class.java),
        emptySet(),
        "dates",
    )

    override fun fromJson(reader: JsonReader): SpringSaleResponse {
        var promoCode: String? = null
        var legalText: String? = null
        var checkoutUrl: String? = null
        var dates: List<SpringSaleDate>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> promoCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promoCode", "promoCode", reader)

                // A JSON null is kept as null here, and an absent name also leaves legalText null,
                // so neither case fails.
                1 -> legalText = legalTextAdapter.fromJson(reader)

                2 -> checkoutUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("checkoutUrl", "checkoutUrl", reader)

                // An empty array yields an empty list; only a null array or a missing one throws.
                3 -> dates = datesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dates", "dates", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpringSaleResponse(
            promoCode = promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader),
            legalText = legalText,
            checkoutUrl = checkoutUrl ?: throw Util.missingProperty("checkoutUrl", "checkoutUrl", reader),
            dates = dates ?: throw Util.missingProperty("dates", "dates", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SpringSaleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promoCode")
        stringAdapter.toJson(writer, value.promoCode)
        writer.name("legalText")
        legalTextAdapter.toJson(writer, value.legalText)
        writer.name("checkoutUrl")
        stringAdapter.toJson(writer, value.checkoutUrl)
        writer.name("dates")
        datesAdapter.toJson(writer, value.dates)
        writer.endObject()
    }

    /**
     * Capacity 40 matches the label: 21 prefix characters, 18 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("SpringSaleResponse")
        append(')')
    }
}
