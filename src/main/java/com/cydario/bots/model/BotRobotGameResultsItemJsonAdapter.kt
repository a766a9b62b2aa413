/*
 * Reads and writes BotRobotGameResultsItem as a JSON object with Moshi. fromJson matches each key
 * by its position in options and reads it with one of four shared per-type adapters. It records in
 * mask whether the one defaulted field, coachMode, was seen. Once the object ends, it builds the
 * item with the plain constructor if coachMode was present, and otherwise through a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes all seven fields in
 * a fixed order.
 */
package com.cydario.bots.model

import com.cydario.api.model.ColorItem
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BotRobotGameResultsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BotRobotGameResultsItem>() {

    /**
     * The index of each name here is the value selectName returns, so the numbered branches in
     * fromJson depend on this order; adding or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "computer", "fen", "gameResultId", "moveList", "userPosition", "withHelp", "coachMode"
    )
    /**
     * One adapter per value type is reused for every field of that type, so stringAtAdapter serves
     * computer, fen and moveList; the last argument only names a field for error messages.
     */
    private val stringAtAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf<Annotation>(), "computer")
    private val intAtAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf<Annotation>(), "gameResultId")
    private val colorItemAtAdapter: JsonAdapter<ColorItem> =
        moshi.adapter(ColorItem::class.java, setOf<Annotation>(), "userPosition")
    private val booleanAtAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(), "withHelp")

    @Volatile
    private var constructorRef: Constructor<BotRobotGameResultsItem>? = null

    override fun fromJson(reader: JsonReader): BotRobotGameResultsItem {
        // All bits set means every defaulted parameter takes its default; only bit 6 (value 64,
        // the position of coachMode) is ever cleared below.
        var mask = -1
        var computer: String? = null
        var fen: String? = null
        var gameResultId: Int? = null
        var moveList: String? = null
        var userPosition: ColorItem? = null
        var withHelp: Boolean? = null
        // coachMode starts at its declared default, so the value carried on either path is false
        // when the key is absent.
        var coachMode: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields do not
            // fail parsing; a key repeated in the object overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a field throws at once and names the field, before the later
                    // missing-field check is reached.
                    computer = stringAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("computer", "computer", reader)
                }

                1 -> {
                    fen = stringAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fen", "fen", reader)
                }

                2 -> {
                    gameResultId = intAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameResultId", "gameResultId", reader)
                }

                3 -> {
                    moveList = stringAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moveList", "moveList", reader)
                }

                4 -> {
                    userPosition = colorItemAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userPosition", "userPosition", reader)
                }

                5 -> {
                    withHelp = booleanAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("withHelp", "withHelp", reader)
                }

                6 -> {
                    coachMode = booleanAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coachMode",
                        "coachMode",
                        reader
                    )
                    // -65 is -1 with bit 6 cleared, marking that coachMode came from the JSON and
                    // must not be replaced by its default.
                    mask = mask and -65
                }
            }
        }
        reader.endObject()
        // Example: with coachMode in the JSON, mask is -65 and the regular constructor is used;
        // without it mask stays -1 and the else branch runs. A required key that never appeared is
        // still null here, so it throws missingProperty on either path.
        if (mask == -65) {
            return BotRobotGameResultsItem(
                computer = computer ?: throw Util.missingProperty("computer", "computer", reader),
                fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
                gameResultId = gameResultId ?: throw Util.missingProperty(
                    "gameResultId",
                    "gameResultId",
                    reader
                ),
                moveList = moveList ?: throw Util.missingProperty("moveList", "moveList", reader),
                userPosition = userPosition ?: throw Util.missingProperty(
                    "userPosition",
                    "userPosition",
                    reader
                ),
                withHelp = withHelp ?: throw Util.missingProperty("withHelp", "withHelp", reader),
                coachMode = coachMode
            )
        } else {
            // Defaults still apply: go through the synthetic defaults constructor
            val localConstructor = this.constructorRef
                ?: BotRobotGameResultsItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ColorItem::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the defaults constructor's parameter order: the seven values, then
            // the mask, then null for the marker parameter. Only the bits of parameters that
            // declare a default are checked, so with bit 6 set the coachMode passed here is
            // ignored and false is used.
            return localConstructor.newInstance(
                computer ?: throw Util.missingProperty("computer", "computer", reader),
                fen ?: throw Util.missingProperty("fen", "fen", reader),
                gameResultId ?: throw Util.missingProperty("gameResultId", "gameResultId", reader),
                moveList ?: throw Util.missingProperty("moveList", "moveList", reader),
                userPosition ?: throw Util.missingProperty("userPosition", "userPosition", reader),
                withHelp ?: throw Util.missingProperty("withHelp", "withHelp", reader),
                coachMode,
                mask,
                null
            )
        }
    }


    override fun toJson(
        writer: JsonWriter,
        value: BotRobotGameResultsItem?
    ) {
        // This adapter does not write JSON null itself; callers that need nullable values wrap it
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // coachMode is written even when it is false, so the output carries every key that
        // fromJson accepts.
        writer.beginObject()
        writer.name("computer")
        stringAtAdapter.toJson(writer, value.computer)
        writer.name("fen")
        stringAtAdapter.toJson(writer, value.fen)
        writer.name("gameResultId")
        intAtAdapter.toJson(writer, value.gameResultId)
        writer.name("moveList")
        stringAtAdapter.toJson(writer, value.moveList)
        writer.name("userPosition")
        colorItemAtAdapter.toJson(writer, value.userPosition)
        writer.name("withHelp")
        booleanAtAdapter.toJson(writer, value.withHelp)
        writer.name("coachMode")
        booleanAtAdapter.toJson(writer, value.coachMode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 45 is the exact length of the text appended.
        return buildString(45) {
            append("GeneratedJsonAdapter(BotRobotGameResultsItem)")
        }
    }
}
