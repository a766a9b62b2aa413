/*
 * Maps AttemptRequest to and from a JSON object with keys tacticsProblemId, correctMoves,
 * isPassed, seconds and isRated. Three delegate adapters (Long, Int and Boolean) are resolved once
 * from the Moshi instance and reused on every call. fromJson collects each value into a nullable
 * local and skips keys it does not know. It builds the data class only after endObject. toJson
 * writes all five keys in declaration order.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttemptRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttemptRequest>() {
    /**
     * Position in this list is the branch number in fromJson, so inserting a key means renumbering
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tacticsProblemId", "correctMoves",
            "isPassed", "seconds", "isRated")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "tacticsProblemId")

    /**
     * Shared by correctMoves and seconds; the Boolean adapter below is likewise shared by isPassed
     * and isRated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "correctMoves")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPassed")

    /**
     * 36 = 21 for the prefix + 14 for the class name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AttemptRequest")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): AttemptRequest {
        var tacticsProblemId: Long? = null
        var correctMoves: Int? = null
        var isPassed: Boolean? = null
        var seconds: Int? = null
        var isRated: Boolean? = null
        reader.beginObject()
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tacticsProblemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tacticsProblemId",
                        "tacticsProblemId", reader)
                1 -> correctMoves = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correctMoves",
                        "correctMoves", reader)
                2 -> isPassed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPassed",
                        "isPassed", reader)
                3 -> seconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds",
                        "seconds", reader)
                4 -> isRated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRated",
                        "isRated", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so
                    // the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws here rather than taking a default; an explicit JSON null was
        // already rejected inside the loop.
        return AttemptRequest(
            tacticsProblemId = tacticsProblemId ?: throw Util.missingProperty("tacticsProblemId",
                    "tacticsProblemId", reader),
            correctMoves = correctMoves ?: throw Util.missingProperty("correctMoves", "correctMoves",
                    reader),
            isPassed = isPassed ?: throw Util.missingProperty("isPassed", "isPassed", reader),
            seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
            isRated = isRated ?: throw Util.missingProperty("isRated", "isRated", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AttemptRequest?) {
        // Null is refused instead of being written as JSON null; callers that need JSON null go
        // through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tacticsProblemId")
        longAdapter.toJson(writer, value_.tacticsProblemId)
        writer.name("correctMoves")
        intAdapter.toJson(writer, value_.correctMoves)
        writer.name("isPassed")
        booleanAdapter.toJson(writer, value_.isPassed)
        writer.name("seconds")
        intAdapter.toJson(writer, value_.seconds)
        writer.name("isRated")
        booleanAdapter.toJson(writer, value_.isRated)
        writer.endObject()
    }
}
