/*
 * Converts QuestDetails to and from a JSON object with one optional bot key. Reading hands the bot
 * value to the adapter Moshi supplies for BotDetails and skips every other key. A missing bot
 * never fails here. Writing always emits the bot key.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class QuestDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<QuestDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bot")

    /**
     * Declared nullable so the bot field can hold null; errors inside a nested bot object, such as
     * a missing code, propagate out of fromJson.
     */
    private val nullableBotDetailsAdapter: JsonAdapter<BotDetails?> =
        moshi.adapter(BotDetails::class.java, emptySet(), "bot")

    override fun fromJson(reader: JsonReader): QuestDetails {
        // Starts null so that a response without a bot key yields QuestDetails(bot = null).
        var bot: BotDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If bot appears twice, the last value read wins.
                0 -> bot = nullableBotDetailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuestDetails(
            bot = bot
        )
    }

    override fun toJson(writer: JsonWriter, value: QuestDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bot")
        nullableBotDetailsAdapter.toJson(writer, value.bot)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("QuestDetails").append(')')
    }
}
