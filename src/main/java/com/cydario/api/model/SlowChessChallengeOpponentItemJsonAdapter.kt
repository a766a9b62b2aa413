/*
 * Converts SlowChessChallengeOpponentItem to and from a JSON object whose seven keys are all
 * required. Three delegate adapters are resolved once per instance: a string adapter for both text
 * fields, an int adapter for the rating and all three counts, and a color adapter. fromJson
 * collects keys into nullable locals and builds the item only after the object closes. toJson
 * refuses a null item and writes every key.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SlowChessChallengeOpponentItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessChallengeOpponentItem>() {

    /**
     * The position of each name is the index selectName returns, 0 for username through 6 for
     * color, so reordering these without renumbering the when branches would put values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username",
        "avatarFile",
        "rating",
        "totalWinCount",
        "totalLossCount",
        "totalDrawCount",
        "color"
    )

    /**
     * Shared by username and avatarFile even though it is requested under the name username.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "username"
    )

    /**
     * Shared by rating and the three count fields, which all decode as primitive ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "rating"
    )

    private val playerColorItemAdapter: JsonAdapter<PlayerColorItem> = moshi.adapter(
        PlayerColorItem::class.java,
        emptySet(),
        "color"
    )

    override fun toString(): String {
        // Capacity 52 is the exact final length: 21 characters of prefix and opening parenthesis,
        // 30 for the class name and 1 for the closing parenthesis, so the builder never grows.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("SlowChessChallengeOpponentItem").append(')')
        }
    }

    /**
     * A key seen twice keeps its last value, and key order in the input does not matter.
     */
    override fun fromJson(reader: JsonReader): SlowChessChallengeOpponentItem {
        var username: String? = null
        var avatarFile: String? = null
        var rating: Int? = null
        var totalWinCount: Int? = null
        var totalLossCount: Int? = null
        var totalDrawCount: Int? = null
        var color: PlayerColorItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and both its name and its whole value, nested objects
            // included, are skipped so the reader stays on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null value fails at once with an error naming the property and the
                // reader's path, as in every branch below.
                0 ->
                    username = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "username",
                        "username",
                        reader
                    )
                1 ->
                    avatarFile = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "avatarFile",
                        "avatarFile",
                        reader
                    )
                2 ->
                    rating = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rating",
                        "rating",
                        reader
                    )
                3 ->
                    totalWinCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalWinCount",
                        "totalWinCount",
                        reader
                    )
                4 ->
                    totalLossCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalLossCount",
                        "totalLossCount",
                        reader
                    )
                5 ->
                    totalDrawCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalDrawCount",
                        "totalDrawCount",
                        reader
                    )
                6 ->
                    color =
                        playerColorItemAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "color",
                            "color",
                            reader
                        )
            }
        }
        reader.endObject()
        // A field still null here was absent from the object; an input lacking only
        // totalDrawCount, for example, fails at this step.
        return SlowChessChallengeOpponentItem(
            username = username ?: throw missingProperty("username", "username", reader),
            avatarFile = avatarFile ?: throw missingProperty("avatarFile", "avatarFile", reader),
            rating = rating ?: throw missingProperty("rating", "rating", reader),
            totalWinCount = totalWinCount ?: throw missingProperty(
                "totalWinCount",
                "totalWinCount",
                reader
            ),
            totalLossCount = totalLossCount ?: throw missingProperty(
                "totalLossCount",
                "totalLossCount",
                reader
            ),
            totalDrawCount = totalDrawCount ?: throw missingProperty(
                "totalDrawCount",
                "totalDrawCount",
                reader
            ),
            color = color ?: throw missingProperty("color", "color", reader)

        )
    }

    /**
     * Null input throws instead of writing JSON null, so nullable use needs this adapter wrapped
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SlowChessChallengeOpponentItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("avatarFile")
        stringAdapter.toJson(writer, value.avatarFile)
        writer.name("rating")
        intAdapter.toJson(writer, value.rating)
        writer.name("totalWinCount")
        intAdapter.toJson(writer, value.totalWinCount)
        writer.name("totalLossCount")
        intAdapter.toJson(writer, value.totalLossCount)
        writer.name("totalDrawCount")
        intAdapter.toJson(writer, value.totalDrawCount)
        writer.name("color")
        playerColorItemAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
