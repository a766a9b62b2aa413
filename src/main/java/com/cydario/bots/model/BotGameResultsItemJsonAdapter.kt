/*
 * Turns a JSON object into a BotGameResultsItem and back using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option list, hands the value to a per-type
 * adapter held in a field, and keeps the result in a local nullable variable. After the object
 * closes it checks the required values and picks a constructor. A bit mask records whether
 * coachMode appeared: if it did, the plain constructor is used; if not, Kotlin's defaults
 * constructor is used, found by reflection once and kept in constructorRef. toJson writes all
 * seven properties in a fixed order.
 */
package com.cydario.bots.model

import com.cydario.api.model.ColorItem
import com.cydario.utils.chess.GameResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BotGameResultsItemJsonAdapter(moshi: Moshi) : JsonAdapter<BotGameResultsItem>() {

    /**
     * A key's position in this list is the index selectName returns, so the branch numbers in
     * fromJson must follow this exact order; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "personalityId",
        "tcn",
        "fen",
        "playAs",
        "gameResult",
        "hadHelp",
        "coachMode"
    )
    /**
     * This one String adapter serves personalityId, tcn and fen.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "personalityId")
    private val colorItemAdapter: JsonAdapter<ColorItem> =
        moshi.adapter(ColorItem::class.java, emptySet(), "playAs")
    private val gameResultAdapter: JsonAdapter<GameResult> =
        moshi.adapter(GameResult::class.java, emptySet(), "gameResult")
    /**
     * Shared by hadHelp and coachMode.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hadHelp")

    @Volatile
    private var constructorRef: Constructor<BotGameResultsItem>? = null

    override fun fromJson(reader: JsonReader): BotGameResultsItem {
        reader.beginObject()

        var personalityId: String? = null
        var tcn: String? = null
        var fen: String? = null
        var playAs: ColorItem? = null
        var gameResult: GameResult? = null
        var hadHelp: Boolean? = null
        // Starts at false rather than null because coachMode is the only optional property. When
        // the key is absent, this value is replaced by the constructor's default.
        var coachMode = false
        // Bit 6 is cleared once coachMode has been read; a set bit tells the defaults constructor to use its default
        var mask = -1
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins. A JSON null for
            // any of these keys throws JsonDataException through unexpectedNull instead of leaving
            // the variable unset.
            when (reader.selectName(options)) {
                0 -> personalityId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "personalityId",
                        "personalityId",
                        reader
                    )

                1 -> {
                    tcn = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tcn", "tcn", reader)
                }

                2 -> {
                    fen = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fen", "fen", reader)
                }

                3 -> {
                    playAs = colorItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playAs", "playAs", reader)
                }

                4 -> {
                    gameResult = gameResultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameResult", "gameResult", reader)
                }

                5 -> {
                    hadHelp = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hadHelp", "hadHelp", reader)
                }

                6 -> {
                    coachMode = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coachMode", "coachMode", reader)
                    mask = mask and (1 shl 6).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With coachMode present, the mask is -1 and (1 shl 6).inv(), which is -65, so this test
        // holds and every argument is known; otherwise the mask stays -1.
        if (mask == (1 shl 6).inv()) {
            // Each required property missing from the object throws JsonDataException via
            // missingProperty. The checks run in parameter order, so the first absent one is
            // reported.
            return BotGameResultsItem(
                personalityId = personalityId
                    ?: throw Util.missingProperty("personalityId", "personalityId", reader),
                tcn = tcn ?: throw Util.missingProperty("tcn", "tcn", reader),
                fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
                playAs = playAs ?: throw Util.missingProperty("playAs", "playAs", reader),
                gameResult = gameResult ?: throw Util.missingProperty("gameResult", "gameResult", reader),
                hadHelp = hadHelp ?: throw Util.missingProperty("hadHelp", "hadHelp", reader),
                coachMode = coachMode
            )
        }
        // coachMode was absent: go through the synthetic defaults constructor
        val localConstructor: Constructor<BotGameResultsItem> = constructorRef
            ?: BotGameResultsItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                ColorItem::class.java,
                GameResult::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The argument order matches the reflected signature: seven properties, then mask, then
        // null for the DefaultConstructorMarker slot. With bit 6 set, the constructor applies
        // coachMode's declared default.
        return localConstructor.newInstance(
            personalityId ?: throw Util.missingProperty("personalityId", "personalityId", reader),
            tcn ?: throw Util.missingProperty("tcn", "tcn", reader),
            fen ?: throw Util.missingProperty("fen", "fen", reader),
            playAs ?: throw Util.missingProperty("playAs", "playAs", reader),
            gameResult ?: throw Util.missingProperty("gameResult", "gameResult", reader),
            hadHelp ?: throw Util.missingProperty("hadHelp", "hadHelp", reader),
            coachMode,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BotGameResultsItem?) {
        // Non-null values only; nullable uses must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // coachMode is always written, so reading this output back takes the direct constructor
        // branch.
        writer.beginObject()
        writer.name("personalityId")
        stringAdapter.toJson(writer, value.personalityId)
        writer.name("tcn")
        stringAdapter.toJson(writer, value.tcn)
        writer.name("fen")
        stringAdapter.toJson(writer, value.fen)
        writer.name("playAs")
        colorItemAdapter.toJson(writer, value.playAs)
        writer.name("gameResult")
        gameResultAdapter.toJson(writer, value.gameResult)
        writer.name("hadHelp")
        booleanAdapter.toJson(writer, value.hadHelp)
        writer.name("coachMode")
        booleanAdapter.toJson(writer, value.coachMode)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(BotGameResultsItem)") }
    }
}
