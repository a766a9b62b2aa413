/*
 * Converts FinishedGameItem to and from a JSON object with Moshi. fromJson walks the object's keys
 * once, matches each against options and parses its value with that property's adapter into a
 * local. After endObject it checks that every non-null property arrived, then builds the item.
 * toJson writes the thirteen properties back in declaration order and reuses the same adapters.
 * The adapters are fetched from the Moshi instance once, at construction, and both directions
 * share them.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FinishedGameItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FinishedGameItem>() {
    /**
     * Key order here fixes the indices that selectName returns and that fromJson's when branches
     * match: id is 0, fen is 11 and moves is 12. Reordering or inserting a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "numericId",
        "category",
        "finishDate",
        "humanGameInfo",
        "ratingChange",
        "opponent",
        "playerColor",
        "result",
        "resultCode",
        "type",
        "fen",
        "moves",
    )
    /**
     * Shared by id and fen, which are both required strings, so fromJson rejects a JSON null for
     * either.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * javaObjectType asks for the boxed Long, whose Moshi adapter reads JSON null as null;
     * finishDateAdapter below uses the primitive long class instead.
     */
    private val numericIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "numericId",
    )
    private val categoryAdapter: JsonAdapter<FinishedGameCategory> = moshi.adapter(
        FinishedGameCategory::class.java,
        emptySet(),
        "category",
    )
    private val finishDateAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "finishDate",
    )
    private val humanGameInfoAdapter: JsonAdapter<FinishedGamePlayer?> = moshi.adapter(
        FinishedGamePlayer::class.java,
        emptySet(),
        "humanGameInfo",
    )
    private val ratingChangeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "ratingChange",
    )
    private val opponentAdapter: JsonAdapter<FinishedGameOpponent> = moshi.adapter(
        FinishedGameOpponent::class.java,
        emptySet(),
        "opponent",
    )
    private val playerColorAdapter: JsonAdapter<ColorItem> = moshi.adapter(
        ColorItem::class.java,
        emptySet(),
        "playerColor",
    )
    private val resultAdapter: JsonAdapter<FinishedGameResult> = moshi.adapter(
        FinishedGameResult::class.java,
        emptySet(),
        "result",
    )
    /**
     * Typed String? so nullable properties can take its result directly; moves also uses it, for
     * both reading and writing.
     */
    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val typeAdapter: JsonAdapter<GameType> = moshi.adapter(GameType::class.java, emptySet(), "type")

    /**
     * Duplicate keys overwrite earlier values and unknown keys are skipped. An explicit null for a
     * required property fails at once with unexpectedNull, while an absent required property fails
     * only after the whole object has been read.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): FinishedGameItem {
        var id: String? = null
        var numericId: Long? = null
        var category: FinishedGameCategory? = null
        var finishDate: Long? = null
        var humanGameInfo: FinishedGamePlayer? = null
        var ratingChange: Int? = null
        var opponent: FinishedGameOpponent? = null
        var playerColor: ColorItem? = null
        var result: FinishedGameResult? = null
        var resultCode: String? = null
        var type: GameType? = null
        var fen: String? = null
        var moves: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns an index into options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // For nullable properties an absent key and an explicit null both leave null, so
                // the result can't tell them apart.
                1 -> numericId = numericIdAdapter.fromJson(reader)
                2 -> category = categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                3 -> finishDate = finishDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finishDate", "finishDate", reader)
                4 -> humanGameInfo = humanGameInfoAdapter.fromJson(reader)
                5 -> ratingChange = ratingChangeAdapter.fromJson(reader)
                6 -> opponent = opponentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("opponent", "opponent", reader)
                7 -> playerColor = playerColorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playerColor", "playerColor", reader)
                8 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                9 -> resultCode = resultCodeAdapter.fromJson(reader)
                10 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                11 -> fen = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fen", "fen", reader)
                // moves is read with resultCodeAdapter, the nullable String adapter.
                12 -> moves = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so the name must
                    // be skipped before its value; for example, a key extra holding [1,2] is
                    // dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }

        reader.endObject()

        // Missing required keys are reported here in declaration order: an object holding only id
        // and fen fails on category first.
        return FinishedGameItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            numericId = numericId,
            category = category ?: throw Util.missingProperty("category", "category", reader),
            finishDate = finishDate ?: throw Util.missingProperty("finishDate", "finishDate", reader),
            humanGameInfo = humanGameInfo,
            ratingChange = ratingChange,
            opponent = opponent ?: throw Util.missingProperty("opponent", "opponent", reader),
            playerColor = playerColor ?: throw Util.missingProperty("playerColor", "playerColor", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            resultCode = resultCode,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
            moves = moves,
        )
    }

    /**
     * Every property name is written, nulls included; whether a null-valued name actually appears
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FinishedGameItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("numericId")
        numericIdAdapter.toJson(writer, value_.numericId)
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("finishDate")
        finishDateAdapter.toJson(writer, value_.finishDate)
        writer.name("humanGameInfo")
        humanGameInfoAdapter.toJson(writer, value_.humanGameInfo)
        writer.name("ratingChange")
        ratingChangeAdapter.toJson(writer, value_.ratingChange)
        writer.name("opponent")
        opponentAdapter.toJson(writer, value_.opponent)
        writer.name("playerColor")
        playerColorAdapter.toJson(writer, value_.playerColor)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.name("resultCode")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("fen")
        stringAdapter.toJson(writer, value_.fen)
        writer.name("moves")
        resultCodeAdapter.toJson(writer, value_.moves)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(FinishedGameItem)") }
}
