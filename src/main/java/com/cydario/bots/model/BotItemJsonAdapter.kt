/*
 * Reads and writes BotItem as a JSON object with Moshi's streaming API. fromJson maps each key to
 * a local variable through a fixed option list and per-type adapters. It builds the BotItem after
 * the object closes and rejects missing or null required values. Every constructor parameter is
 * passed explicitly, so no mask or reflection is needed. toJson writes all nine properties in a
 * fixed order, nullable ones included.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BotItemJsonAdapter(moshi: Moshi) : JsonAdapter<BotItem>() {
    /**
     * The branch numbers in fromJson are positions in this list; reordering it without changing
     * the when would send values into the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "code",
            "type",
            "category",
            "isAvailable",
            "isDefeated",
            "ceeParameters",
            "stats"
        )
    /**
     * This one String adapter serves id, name, code and type; a JSON null read through it is
     * turned into an error at each call site.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Same String type, but typed nullable because category may be absent or null.
     */
    private val categoryAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "category")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")
    private val ceeParametersAdapter: JsonAdapter<BotCeeParametersItem> =
        moshi.adapter(BotCeeParametersItem::class.java, emptySet(), "ceeParameters")
    /**
     * stats is nullable like category, so neither of the branches that read these two checks for
     * null.
     */
    private val statsAdapter: JsonAdapter<BotStatsItem?> =
        moshi.adapter(BotStatsItem::class.java, emptySet(), "stats")

    override fun fromJson(reader: JsonReader): BotItem {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var code: String? = null
        var type: String? = null
        // category and stats stay null when their keys are absent, so an object without them still
        // parses.
        var category: String? = null
        var isAvailable: Boolean? = null
        var isDefeated: Boolean? = null
        var ceeParameters: BotCeeParametersItem? = null
        var stats: BotStatsItem? = null
        // A repeated key is read again, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    code =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }

                3 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                // An explicit JSON null here is accepted and stored, unlike for the required keys.
                4 -> {
                    category = categoryAdapter.fromJson(reader)
                }

                5 -> {
                    isAvailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
                }

                6 -> {
                    isDefeated = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDefeated", "isDefeated", reader)
                }

                7 -> {
                    ceeParameters = ceeParametersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "ceeParameters",
                            "ceeParameters",
                            reader
                        )
                }

                8 -> stats = statsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in parameter order, so a missing id is reported before a
        // missing name; an absent category or stats passes through as null.
        return BotItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            category = category,
            isAvailable = isAvailable ?: throw Util.missingProperty(
                "isAvailable",
                "isAvailable",
                reader
            ),
            isDefeated = isDefeated
                ?: throw Util.missingProperty("isDefeated", "isDefeated", reader),
            ceeParameters = ceeParameters ?: throw Util.missingProperty(
                "ceeParameters",
                "ceeParameters",
                reader
            ),
            stats = stats
        )
    }

    override fun toJson(writer: JsonWriter, value: BotItem?) {
        // Null input is rejected here; callers that need to write null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("isDefeated")
        booleanAdapter.toJson(writer, value.isDefeated)
        writer.name("ceeParameters")
        ceeParametersAdapter.toJson(writer, value.ceeParameters)
        writer.name("stats")
        statsAdapter.toJson(writer, value.stats)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(BotItem)") }
    }
}
