/*
 * Converts SlowChessRecordMoveItem to and from JSON. It reads keys in any order into local
 * variables, then builds the object once the whole JSON object has been consumed. Each field has
 * its own delegate adapter, obtained from the supplied Moshi when this adapter is built, so types
 * such as GameResult are handled by whatever adapter Moshi has for them. Only postMoveAction is
 * enforced: a JSON null or a missing key for it fails, while the other three fields end up null
 * when absent.
 */
package com.cydario.api.model

import com.cydario.utils.chess.GameResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessRecordMoveItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessRecordMoveItem>() {
    /**
     * The key order here fixes the indexes selectName returns: 0 nextGameId, 1 postMoveAction, 2
     * userResultId, 3 lastGameDateTimestamp.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nextGameId", "postMoveAction", "userResultId", "lastGameDateTimestamp")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextGameId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "postMoveAction")

    private val nullableGameResultAdapter: JsonAdapter<GameResult?> =
        moshi.adapter(GameResult::class.java, emptySet(), "userResultId")

    /**
     * The boxed Long class lets the delegate yield null for a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastGameDateTimestamp")

    override fun fromJson(reader: JsonReader): SlowChessRecordMoveItem {
        var nextGameId: String? = null
        var postMoveAction: String? = null
        var userResultId: GameResult? = null
        var lastGameDateTimestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nextGameId = nullableStringAdapter.fromJson(reader)
                // An explicit null is rejected here, while an absent key is caught later, when the
                // object is built.
                1 -> postMoveAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postMoveAction", "postMoveAction", reader)
                2 -> userResultId = nullableGameResultAdapter.fromJson(reader)
                3 -> lastGameDateTimestamp = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks wait until after the object closes, so key order in the input
        // never matters.
        reader.endObject()
        return SlowChessRecordMoveItem(
            nextGameId = nextGameId,
            postMoveAction = postMoveAction ?: throw Util.missingProperty("postMoveAction", "postMoveAction", reader),
            userResultId = userResultId,
            lastGameDateTimestamp = lastGameDateTimestamp,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlowChessRecordMoveItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is handed to its delegate, including null ones, in the same order as the
        // options.
        writer.beginObject()
        writer.name("nextGameId"); nullableStringAdapter.toJson(writer, value.nextGameId)
        writer.name("postMoveAction"); stringAdapter.toJson(writer, value.postMoveAction)
        writer.name("userResultId"); nullableGameResultAdapter.toJson(writer, value.userResultId)
        writer.name("lastGameDateTimestamp"); nullableLongAdapter.toJson(writer, value.lastGameDateTimestamp)
        writer.endObject()
    }

    /**
     * The builder capacity of 45 equals the length of the returned text.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(SlowChessRecordMoveItem)") }
}
