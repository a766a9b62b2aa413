/*
 * Reads and writes SlowChessGamesItem as a JSON object holding two arrays, challenges and
 * currentGames. Each array goes through a list adapter that Moshi supplies for the parameterized
 * List type, so element parsing is left to the adapters for SlowChessChallengeItem and
 * SlowChessGameItem. fromJson collects both lists while scanning names and requires both once the
 * object is closed. toJson writes them in the same order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlowChessGamesItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlowChessGamesItem>() {
    private val options = JsonReader.Options.of(
        "challenges",
        "currentGames",
    )

    /**
     * Types.newParameterizedType builds the List<SlowChessChallengeItem> type at runtime, because
     * List::class.java alone carries no element type.
     */
    private val challengesAdapter: JsonAdapter<List<SlowChessChallengeItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SlowChessChallengeItem::class.java,
        ),
        emptySet(),
        "challenges",
    )

    private val currentGamesAdapter: JsonAdapter<List<SlowChessGameItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SlowChessGameItem::class.java,
        ),
        emptySet(),
        "currentGames",
    )

    override fun fromJson(reader: JsonReader): SlowChessGamesItem {
        var challenges: List<SlowChessChallengeItem>? = null
        var currentGames: List<SlowChessGameItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An empty array gives an empty list, but a JSON null for either key throws at once,
            // and unknown keys are skipped with their value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> challenges = challengesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "challenges",
                        "challenges",
                        reader,
                    )
                1 -> currentGames = currentGamesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "currentGames",
                        "currentGames",
                        reader,
                    )
            }
        }
        reader.endObject()
        // With {"challenges":[]} alone, challenges is set but currentGames stays null, so
        // construction throws the missing-property error for currentGames.
        return SlowChessGamesItem(
            challenges = challenges ?: throw Util.missingProperty("challenges", "challenges", reader),
            currentGames = currentGames ?: throw Util.missingProperty("currentGames", "currentGames", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SlowChessGamesItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("challenges")
        challengesAdapter.toJson(writer, value_.challenges)
        writer.name("currentGames")
        currentGamesAdapter.toJson(writer, value_.currentGames)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlowChessGamesItem)"
}
