/*
 * Converts SlowChessGameItem to and from a JSON object with Moshi. fromJson reads keys in any
 * order into local nullable holders, matching each name against the options table. After the
 * object closes, it checks that every required property arrived and then builds the item. toJson
 * writes all fourteen properties in a fixed order. Both directions use per-type adapters resolved
 * once from the Moshi instance at construction, and several properties share one adapter.
 */
package com.cydario.api.model

import com.cydario.utils.user.UserAndRatings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessGameItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessGameItem>() {

    /**
     * Keys are matched by position: the index selectName returns is the key's place in this list,
     * and the when branches in fromJson depend on it. Inserting or reordering a name here needs
     * the same change to those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "gameType",
        "lastMoveTimestampS",
        "lastDateTimestampS",
        "gameEndTimestampS",
        "initialSetup",
        "fen",
        "daysPerMove",
        "name",
        "whitePlayer",
        "blackPlayer",
        "moveListTCN",
        "isRated",
        "playerData",
    )

    /**
     * This one adapter serves id, fen and name; fromJson turns a null it returns into an
     * unexpectedNull error naming the property.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val gameTypeAdapter: JsonAdapter<GameType> =
        moshi.adapter<GameType>(GameType::class.java, emptySet(), "gameType")

    /**
     * Requested for the primitive long type and used only for the required lastMoveTimestampS; the
     * optional timestamps use the boxed adapter below.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "lastMoveTimestampS")

    /**
     * javaObjectType asks for the boxed Long, whose adapter accepts JSON null; lastDateTimestampS
     * and gameEndTimestampS both use it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "lastDateTimestampS")

    /**
     * It is the same String type as stringAdapter but declared nullable, so initialSetup and
     * moveListTCN keep a null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "initialSetup")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "daysPerMove")

    /**
     * Shared by whitePlayer and blackPlayer.
     */
    private val userAndRatingsAdapter: JsonAdapter<UserAndRatings> =
        moshi.adapter<UserAndRatings>(UserAndRatings::class.java, emptySet(), "whitePlayer")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isRated")

    private val playerDataAdapter: JsonAdapter<SlowChessPlayerDataItem> =
        moshi.adapter<SlowChessPlayerDataItem>(
            SlowChessPlayerDataItem::class.java,
            emptySet(),
            "playerData",
        )

    /**
     * Each property starts as null, so after the loop null means the key never appeared or, for
     * optional keys, held null. A required key with a JSON null fails at once with unexpectedNull,
     * while a missing required key fails only after the object is read, with missingProperty. A
     * repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): SlowChessGameItem? {
        var gameId: String? = null
        var gameType: GameType? = null
        var lastMoveTimestampS: Long? = null
        var lastDateTimestampS: Long? = null
        var gameEndTimestampS: Long? = null
        var initialSetup: String? = null
        var fen: String? = null
        var daysPerMove: Int? = null
        var name: String? = null
        var whitePlayer: UserAndRatings? = null
        var blackPlayer: UserAndRatings? = null
        var moveListTCN: String? = null
        var isRated: Boolean? = null
        var playerData: SlowChessPlayerDataItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed; for
            // example, the key "fen" yields 6 and lands in that branch.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    gameId = this.stringAdapter.fromJson(reader)
                    if (gameId == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    }
                }

                1 -> {
                    gameType = this.gameTypeAdapter.fromJson(reader)
                    if (gameType == null) {
                        throw Util.unexpectedNull(
                            "gameType",
                            "gameType",
                            reader,
                        )
                    }
                }

                2 -> {
                    lastMoveTimestampS = this.longAdapter.fromJson(reader)
                    if (lastMoveTimestampS == null) {
                        throw Util.unexpectedNull(
                            "lastMoveTimestampS",
                            "lastMoveTimestampS",
                            reader,
                        )
                    }
                }

                // Optional: an absent key and an explicit null both leave null, so the built item
                // cannot tell them apart.
                3 -> {
                    lastDateTimestampS = this.nullableLongAdapter.fromJson(reader)
                }

                4 -> {
                    gameEndTimestampS = this.nullableLongAdapter.fromJson(reader)
                }

                5 -> {
                    initialSetup = this.nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    fen = stringAdapter.fromJson(reader)
                    if (fen == null) {
                        throw Util.unexpectedNull(
                            "fen",
                            "fen",
                            reader,
                        )
                    }
                }

                7 -> {
                    daysPerMove = this.intAdapter.fromJson(reader)
                    if (daysPerMove == null) {
                        throw Util.unexpectedNull(
                            "daysPerMove",
                            "daysPerMove",
                            reader,
                        )
                    }
                }

                8 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    }
                }

                9 -> {
                    whitePlayer = this.userAndRatingsAdapter.fromJson(reader)
                    if (whitePlayer == null) {
                        throw Util.unexpectedNull(
                            "whitePlayer",
                            "whitePlayer",
                            reader,
                        )
                    }
                }

                10 -> {
                    blackPlayer = this.userAndRatingsAdapter.fromJson(reader)
                    if (blackPlayer == null) {
                        throw Util.unexpectedNull(
                            "blackPlayer",
                            "blackPlayer",
                            reader,
                        )
                    }
                }

                11 -> {
                    moveListTCN = this.nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    isRated = this.booleanAdapter.fromJson(reader)
                    if (isRated == null) {
                        throw Util.unexpectedNull(
                            "isRated",
                            "isRated",
                            reader,
                        )
                    }
                }

                13 -> {
                    playerData = this.playerDataAdapter.fromJson(reader)
                    if (playerData == null) {
                        throw Util.unexpectedNull(
                            "playerData",
                            "playerData",
                            reader,
                        )
                    }
                }

                else -> {}
            }
        }
        // The required checks run only once the whole object is consumed, because a key may appear
        // anywhere in it. They go in constructor order, so when both id and fen are absent the
        // error names id.
        reader.endObject()
        if (gameId == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (gameType == null) {
            throw Util.missingProperty("gameType", "gameType", reader)
        }
        if (lastMoveTimestampS == null) {
            throw Util.missingProperty(
                "lastMoveTimestampS",
                "lastMoveTimestampS",
                reader,
            )
        }
        if (fen == null) {
            throw Util.missingProperty("fen", "fen", reader)
        }
        if (daysPerMove == null) {
            throw Util.missingProperty("daysPerMove", "daysPerMove", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (whitePlayer == null) {
            throw Util.missingProperty("whitePlayer", "whitePlayer", reader)
        }
        if (blackPlayer == null) {
            throw Util.missingProperty("blackPlayer", "blackPlayer", reader)
        }
        if (isRated == null) {
            throw Util.missingProperty("isRated", "isRated", reader)
        }
        if (playerData == null) {
            throw Util.missingProperty("playerData", "playerData", reader)
        }
        // Every required local has passed its null check by here, so smart casts let them go in as
        // non-null; the arguments are positional and follow the constructor's order.
        return SlowChessGameItem(
            gameId,
            gameType,
            lastMoveTimestampS,
            lastDateTimestampS,
            gameEndTimestampS,
            initialSetup,
            fen,
            daysPerMove,
            name,
            whitePlayer,
            blackPlayer,
            moveListTCN,
            isRated,
            playerData,
        )
    }

    /**
     * A null item is rejected outright, and callers that want null in JSON wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SlowChessGameItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every property name is written, including optional ones holding null, in the same order
        // as the constructor declares them.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("gameType")
        this.gameTypeAdapter.toJson(writer, value_.gameType)
        writer.name("lastMoveTimestampS")
        this.longAdapter.toJson(writer, value_.lastMoveTimestampS)
        writer.name("lastDateTimestampS")
        this.nullableLongAdapter.toJson(writer, value_.lastDateTimestampS)
        writer.name("gameEndTimestampS")
        this.nullableLongAdapter.toJson(writer, value_.gameEndTimestampS)
        writer.name("initialSetup")
        this.nullableStringAdapter.toJson(writer, value_.initialSetup)
        writer.name("fen")
        this.stringAdapter.toJson(writer, value_.fen)
        writer.name("daysPerMove")
        this.intAdapter.toJson(writer, value_.daysPerMove)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("whitePlayer")
        this.userAndRatingsAdapter.toJson(writer, value_.whitePlayer)
        writer.name("blackPlayer")
        this.userAndRatingsAdapter.toJson(writer, value_.blackPlayer)
        writer.name("moveListTCN")
        this.nullableStringAdapter.toJson(writer, value_.moveListTCN)
        writer.name("isRated")
        this.booleanAdapter.toJson(writer, value_.isRated)
        writer.name("playerData")
        this.playerDataAdapter.toJson(writer, value_.playerData)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SlowChessGameItem)"
    }
}
