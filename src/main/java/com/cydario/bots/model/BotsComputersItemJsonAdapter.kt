/*
 * Reads and writes a BotsComputersItem as a JSON object holding three arrays of BotItem: robots,
 * animals and personalities. A single list adapter, obtained from Moshi for List<BotItem>, is
 * shared by all three fields. fromJson accepts the names in any order, keeps the last value for a
 * repeated name and skips unknown names. It fails if any of the three is null or absent. toJson
 * always writes the three fields in the same fixed order.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BotsComputersItemJsonAdapter(moshi: Moshi) : JsonAdapter<BotsComputersItem>() {
    /**
     * The index order here matches the selectName branches 0, 1 and 2 below.
     */
    private val options = JsonReader.Options.of("robots", "animals", "personalities")
    /**
     * The "robots" name passed here serves Moshi's diagnostics; the same adapter is reused for all
     * three lists.
     */
    private val listOfBotItemAdapter = moshi.adapter<List<BotItem>>(
        Types.newParameterizedType(List::class.java, BotItem::class.java),
        emptySet(),
        "robots",
    )

    override fun fromJson(reader: JsonReader): BotsComputersItem {
        // Null marks a field not yet seen, which is checked only after the object has been read.
        var robots: List<BotItem>? = null
        var animals: List<BotItem>? = null
        var personalities: List<BotItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails only after
                // the loop.
                0 -> robots =
                    listOfBotItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "robots",
                        "robots",
                        reader,
                    )

                1 -> animals =
                    listOfBotItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "animals",
                        "animals",
                        reader,
                    )

                2 -> personalities =
                    listOfBotItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "personalities",
                        "personalities",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"robots":[],"animals":[]} reaches this point with personalities still null and
        // throws a missing-property error.
        return BotsComputersItem(
            robots = robots ?: throw Util.missingProperty("robots", "robots", reader),
            animals = animals ?: throw Util.missingProperty("animals", "animals", reader),
            personalities = personalities ?: throw Util.missingProperty("personalities", "personalities", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BotsComputersItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("robots")
        listOfBotItemAdapter.toJson(writer, value.robots)
        writer.name("animals")
        listOfBotItemAdapter.toJson(writer, value.animals)
        writer.name("personalities")
        listOfBotItemAdapter.toJson(writer, value.personalities)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BotsComputersItem"})"
}
