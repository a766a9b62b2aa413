/*
 * Converts ExperimentData to and from JSON objects for Moshi. Reading matches each field name by
 * its index in a fixed Options table and keeps the nullable strings as read. It throws if name or
 * lastUpdated is null or absent, and skips unknown names. Writing emits the five fields in a fixed
 * order.
 */
package com.cydario.experiments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * ```
 * // class com.cydario.experiments.model.ExperimentData
 * @JsonClass(generateAdapter = true)
 * class ExperimentData(
 *  val name: String,
 *  val segmentName: String?,
 *  val result: String?,
 *  val reason: String?,
 *  val lastUpdated: Long,
 * )
 * ```
 */
class ExperimentDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentData>() {
    /**
     * Order matters: selectName returns the index in this list, and the when branches in fromJson
     * depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "segmentName",
        "result",
        "reason",
        "lastUpdated",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "segmentName",
    )

    /**
     * Requests the primitive long type, but fromJson still returns a nullable value, hence the
     * explicit null checks below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "lastUpdated",
    )

    override fun fromJson(reader: JsonReader): ExperimentData {
        var name: String? = null
        var segmentName: String? = null
        var result: String? = null
        var reason: String? = null
        // Boxed so that a missing lastUpdated can be told apart from a stored zero.
        var lastUpdated: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name throws here, while the three optional strings
                // accept null.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> segmentName = nullableStringAdapter.fromJson(reader)
                2 -> result = nullableStringAdapter.fromJson(reader)
                3 -> reason = nullableStringAdapter.fromJson(reader)
                4 -> lastUpdated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastUpdated",
                    "lastUpdated",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared throw here, and absent optional fields become null;
        // for example {"name":"a","lastUpdated":5} yields null segmentName, result and reason.
        return ExperimentData(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            segmentName = segmentName,
            result = result,
            reason = reason,
            lastUpdated = lastUpdated ?: throw Util.missingProperty("lastUpdated", "lastUpdated", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExperimentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("segmentName")
        // Null optional values go through the nullable adapter, so the writer's serializeNulls
        // setting decides whether the name is kept with a null value or dropped.
        nullableStringAdapter.toJson(writer, value_.segmentName)
        writer.name("result")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("lastUpdated")
        longAdapter.toJson(writer, value_.lastUpdated)
        writer.endObject()
    }

    /**
     * A capacity of 36 presizes the builder for this fixed description.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ExperimentData").append(')')
    }
}
