/*
 * Reads and writes BotStatsItem as a JSON object with Moshi. win is required, while draw, loss and
 * wonWithHelp have defaults. Whether each defaulted key was present is tracked as bits 1 to 3 of
 * mask. When all three are present, the plain constructor is used; otherwise a cached defaults
 * constructor fills in the absent ones.
 */
package com.cydario.bots.model

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BotStatsItemJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<BotStatsItem>() {

    /**
     * Positions 0 to 3 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "win", "draw", "loss",
        "wonWithHelp"
    )
    private val intAtAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf<Annotation>(), "win")
    private val booleanAtAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(), "wonWithHelp")

    /**
     * Cached defaults constructor, looked up once per adapter unless two threads race on first
     * use.
     */
    @Volatile
    private var constructorRef: Constructor<BotStatsItem>? = null

    override fun fromJson(reader: JsonReader): BotStatsItem {
        var constructor: Constructor<BotStatsItem>?
        var mask = -1
        // win stays nullable so that an absent key can be told apart and rejected after the object
        // ends; the other three start at their declared defaults.
        var win: Int? = null
        var draw = 0
        var loss = 0
        var wonWithHelp = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    win = intAtAdapter.fromJson(reader)
                    if (win == null) {
                        throw Util.unexpectedNull("win", "win", reader)
                    }
                }

                1 -> {
                    draw = intAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("draw", "draw", reader)
                    // Clears bit 1 (value 2), the position of draw, so its default is not applied.
                    mask = mask and 2.inv()
                }

                2 -> {
                    loss = intAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loss", "loss", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    wonWithHelp = booleanAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wonWithHelp", "wonWithHelp", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1, 2 and 3 cleared, meaning all three defaulted keys were present.
        // Example: {"win":3,"loss":1} leaves mask at -5, so the else branch runs, and the bits
        // still set for draw and wonWithHelp give them 0 and false.
        return if (mask == -15) {
            BotStatsItem(
                win ?: throw Util.missingProperty("win", "win", reader),
                draw,
                loss,
                wonWithHelp
            )
        } else {
            // Defaults still apply: go through the synthetic defaults constructor
            constructor = constructorRef
            if (constructor == null) {
                // The parameter list matches the defaults constructor: the four properties, the
                // Int mask and the marker type.
                constructor = BotStatsItem::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // A missing win throws here as it does on the direct path; the mask decides which of
            // the passed values for draw, loss and wonWithHelp are replaced by defaults.
            constructor.newInstance(
                win ?: throw Util.missingProperty("win", "win", reader),
                draw,
                loss,
                wonWithHelp,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BotStatsItem?
    ) {
        // Writing a null item is refused; callers that need nullable values wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, defaults included.
        writer.beginObject()
        writer.name("win")
        intAtAdapter.toJson(writer, value.win)
        writer.name("draw")
        intAtAdapter.toJson(writer, value.draw)
        writer.name("loss")
        intAtAdapter.toJson(writer, value.loss)
        writer.name("wonWithHelp")
        booleanAtAdapter.toJson(writer, value.wonWithHelp)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the text appended.
        return buildString(34) {
            append("GeneratedJsonAdapter(BotStatsItem)")
        }
    }
}
