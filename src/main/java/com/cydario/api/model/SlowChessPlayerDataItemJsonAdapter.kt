/*
 * Maps the eight fields of SlowChessPlayerDataItem to and from a JSON object with Moshi. Five
 * fields are required and non-null, while lastMoveFromSquare, lastMoveToSquare and userResultId
 * may be null or absent. fromJson gathers values into local nullable variables while scanning
 * names and applies each key's null rule as its value arrives. It checks for missing required keys
 * only after the object ends, and toJson writes all eight keys in declaration order. Adapters are
 * shared by type, so one Boolean adapter serves three fields and one String adapter serves both
 * square fields.
 */
package com.cydario.api.model

import com.cydario.utils.chess.GameResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessPlayerDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlowChessPlayerDataItem>() {
    /**
     * Each name's position here is the index selectName returns and must match the 0 to 7 branches
     * in fromJson. Adding a key means adding it here and adding a branch.
     */
    private val options = JsonReader.Options.of(
        "isUsersTurn",
        "usersColor",
        "timeRemainingS",
        "lastMoveFromSquare",
        "lastMoveToSquare",
        "isDrawOfferPending",
        "hasNewMessage",
        "userResultId",
    )

    /**
     * The field name passed is only the label Moshi uses if the lookup fails. This adapter also
     * serves isDrawOfferPending and hasNewMessage.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isUsersTurn",
    )

    private val usersColorAdapter: JsonAdapter<PlayerColor> = moshi.adapter(
        PlayerColor::class.java,
        emptySet(),
        "usersColor",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "timeRemainingS",
    )

    /**
     * Typed String? because both square fields it serves accept null, which Moshi's built-in
     * String adapter passes through.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lastMoveFromSquare",
    )

    private val gameResultAdapter: JsonAdapter<GameResult?> = moshi.adapter(
        GameResult::class.java,
        emptySet(),
        "userResultId",
    )

    override fun fromJson(reader: JsonReader): SlowChessPlayerDataItem {
        var isUsersTurn: Boolean? = null
        var usersColor: PlayerColor? = null
        var timeRemainingS: Int? = null
        var lastMoveFromSquare: String? = null
        var lastMoveToSquare: String? = null
        var isDrawOfferPending: Boolean? = null
        var hasNewMessage: Boolean? = null
        var userResultId: GameResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are dropped together with their value, and a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isUsersTurn = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isUsersTurn",
                        "isUsersTurn",
                        reader,
                    )
                1 -> usersColor = usersColorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "usersColor",
                        "usersColor",
                        reader,
                    )
                2 -> timeRemainingS = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timeRemainingS",
                        "timeRemainingS",
                        reader,
                    )
                // No null check here: a JSON null or an absent key both leave the square as null.
                3 -> lastMoveFromSquare = stringAdapter.fromJson(reader)
                4 -> lastMoveToSquare = stringAdapter.fromJson(reader)
                5 -> isDrawOfferPending = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isDrawOfferPending",
                        "isDrawOfferPending",
                        reader,
                    )
                6 -> hasNewMessage = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hasNewMessage",
                        "hasNewMessage",
                        reader,
                    )
                // userResultId may likewise be null or absent. How a present value is read depends
                // on the GameResult adapter Moshi supplies.
                7 -> userResultId = gameResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing keys are reported in argument order. For an object with only isUsersTurn and
        // usersColor, timeRemainingS is the first unset required value, so its error is thrown
        // even though the later booleans are also absent.
        return SlowChessPlayerDataItem(
            isUsersTurn = isUsersTurn ?: throw Util.missingProperty("isUsersTurn", "isUsersTurn", reader),
            usersColor = usersColor ?: throw Util.missingProperty("usersColor", "usersColor", reader),
            timeRemainingS = timeRemainingS ?: throw Util.missingProperty("timeRemainingS", "timeRemainingS", reader),
            lastMoveFromSquare = lastMoveFromSquare,
            lastMoveToSquare = lastMoveToSquare,
            isDrawOfferPending = isDrawOfferPending ?: throw Util.missingProperty(
                "isDrawOfferPending",
                "isDrawOfferPending",
                reader,
            ),
            hasNewMessage = hasNewMessage ?: throw Util.missingProperty("hasNewMessage", "hasNewMessage", reader),
            userResultId = userResultId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SlowChessPlayerDataItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("isUsersTurn")
        booleanAdapter.toJson(writer, value_.isUsersTurn)
        writer.name("usersColor")
        usersColorAdapter.toJson(writer, value_.usersColor)
        writer.name("timeRemainingS")
        intAdapter.toJson(writer, value_.timeRemainingS)
        writer.name("lastMoveFromSquare")
        // For a null square the writer gets a JSON null after the name. Whether that pair is
        // emitted depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.lastMoveFromSquare)
        writer.name("lastMoveToSquare")
        stringAdapter.toJson(writer, value_.lastMoveToSquare)
        writer.name("isDrawOfferPending")
        booleanAdapter.toJson(writer, value_.isDrawOfferPending)
        writer.name("hasNewMessage")
        booleanAdapter.toJson(writer, value_.hasNewMessage)
        writer.name("userResultId")
        gameResultAdapter.toJson(writer, value_.userResultId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlowChessPlayerDataItem)"
}
