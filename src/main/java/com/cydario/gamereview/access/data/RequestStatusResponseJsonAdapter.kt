/*
 * Reads and writes RequestStatusResponse as a JSON object with one boolean field,
 * canRequestGameReview, through Moshi. fromJson matches each name against the options table, reads
 * that field with the boolean adapter and skips any other name with its value, then builds the
 * response. toJson writes the same one-field object and throws on a null value instead of writing
 * JSON null.
 */
package com.cydario.gamereview.access.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class RequestStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestStatusResponse>() {
    /**
     * Index 0 of this table is canRequestGameReview, and selectName returns -1 for any other name,
     * which is what the two branches of fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canRequestGameReview")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canRequestGameReview")

    public override fun fromJson(reader: JsonReader): RequestStatusResponse {
        var canRequestGameReview: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> canRequestGameReview = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canRequestGameReview",
                        "canRequestGameReview", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the object is rejected with missingProperty instead of the
        // field defaulting to false.
        return RequestStatusResponse(
                canRequestGameReview = canRequestGameReview ?: throw missingProperty("canRequestGameReview", "canRequestGameReview", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RequestStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canRequestGameReview")
        booleanAdapter.toJson(writer, value_.canRequestGameReview)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the label: "GeneratedJsonAdapter" (20) + "(" (1) +
     * "RequestStatusResponse" (21) + ")" (1).
     */
    public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(RequestStatusResponse)") }
}
