/*
 * Reads and writes ExperimentBucketingResponse with Moshi. Every field is nullable and has no
 * default. Reading fills three locals and calls the constructor directly, with no reflection or
 * missing-property checks. Missing or null keys become null instead of errors.
 */
package com.cydario.api.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExperimentBucketingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentBucketingResponse>() {

    /**
     * The indices returned by selectName follow this order and drive the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "segment_name",
        "result",
        "reason",
    )


    /**
     * One nullable string adapter serves all three fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "segmentName")


    override fun fromJson(reader: JsonReader): ExperimentBucketingResponse {
        var segmentName: String? = null
        var result: String? = null
        var reason: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in a reply do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    segmentName = nullableStringAdapter.fromJson(reader)

                }

                1 -> {
                    result = nullableStringAdapter.fromJson(reader)

                }

                2 -> {
                    reason = nullableStringAdapter.fromJson(reader)

                }
            }
        }

        reader.endObject()
        // No required-field check is made, so an empty JSON object yields a response with all
        // three fields null.
        return ExperimentBucketingResponse(
            segmentName = segmentName,
            result = result,
            reason = reason,
        )
    }

    override fun toJson(writer: JsonWriter, value: ExperimentBucketingResponse?) {
        if (value == null) {
            // Null values are rejected. Callers that need nulls must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are written in fixed order, each through the nullable adapter.
        writer.beginObject()
        writer.name("segment_name")
        nullableStringAdapter.toJson(writer, value.segmentName)

        writer.name("result")
        nullableStringAdapter.toJson(writer, value.result)

        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ExperimentBucketingResponse").append(')')
        }
    }
}
