/*
 * Converts ClaimRewardRequest to and from a JSON object. fromJson matches keys by index against
 * the option list, reads relationId with a String adapter that accepts null and type with one that
 * rejects it, and skips unknown keys. toJson writes both keys in the same order, passing
 * relationId, even when null, through the nullable adapter.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("unused", "DEPRECATION")
class ClaimRewardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimRewardRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "relationId",
        "type",
    )

    /**
     * Both adapters decode String; only this nullable one lets relationId take a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "relationId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): ClaimRewardRequest {
        // relationId stays null whether the key is absent or its value is null, so the two cases
        // look the same after parsing.
        var relationId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> relationId = nullableStringAdapter.fromJson(reader)
                // type fails on an explicit null here, and on an absent key after the loop.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"a"} gives relationId = null and type = "a", while {"relationId":"x"}
        // throws missingProperty for type.
        return ClaimRewardRequest(
            relationId = relationId,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClaimRewardRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("relationId")
        nullableStringAdapter.toJson(writer, value.relationId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ClaimRewardRequest").append(')')
    }
}
