/*
 * Converts RewardsBalanceResponse to and from a JSON object with the fields stars and gems,
 * reading and writing both through one Moshi adapter for boxed Int.
 */
package com.cydario.rewards.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardsBalanceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardsBalanceResponse>() {
    /**
     * The order of names here sets the indices selectName returns: 0 for stars, 1 for gems.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("stars", "gems")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "stars")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RewardsBalanceResponse").append(')')
    }

    /**
     * Fields missing from the object stay null, a repeated name keeps its last value, and unknown
     * names are skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): RewardsBalanceResponse {
        var stars: Int? = null
        var gems: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stars = intAdapter.fromJson(reader)
                1 -> gems = intAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RewardsBalanceResponse(stars, gems)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RewardsBalanceResponse?,
    ) {
        // A null value is rejected here rather than being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.name("gems")
        intAdapter.toJson(writer, value_.gems)
        writer.endObject()
    }
}
