/*
 * Converts SlowChessChallengeRequestItem to and from JSON while keeping the data class's defaults
 * for keys absent from the input. fromJson records which of the two keys it saw in a bit mask.
 * When both appear it calls the ordinary constructor; otherwise it calls the synthetic defaults
 * constructor through reflection and caches that lookup across calls. toJson writes both keys in a
 * fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlowChessChallengeRequestItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlowChessChallengeRequestItem>() {
    private val options = JsonReader.Options.of(
        "opponent",
        "gameType",
    )

    private val opponentAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "opponent",
    )

    private val gameTypeAdapter = moshi.adapter<GameType>(
        GameType::class.java,
        emptySet(),
        "gameType",
    )

    /**
     * Shared between calls and threads; if two threads race, each only repeats the lookup and
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SlowChessChallengeRequestItem>? = null

    override fun fromJson(reader: JsonReader): SlowChessChallengeRequestItem {
        var opponent: String? = null
        var gameType: GameType? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null opponent is accepted and still counts as present.
                    opponent = opponentAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    gameType = gameTypeAdapter.fromJson(reader)
                    if (gameType == null) {
                        throw Util.unexpectedNull("gameType", "gameType", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were seen, so the cast of
        // gameType cannot fail in this branch.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            SlowChessChallengeRequestItem(
                opponent = opponent,
                gameType = gameType as GameType,
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor = constructorRef
                ?: SlowChessChallengeRequestItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    GameType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Set bits tell the constructor which arguments to replace with defaults. For example,
            // with only opponent present mask0 is -2, so the null gameType becomes GameType.CHESS.
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                opponent,
                gameType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SlowChessChallengeRequestItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("opponent")
        opponentAdapter.toJson(writer, value_.opponent)
        writer.name("gameType")
        gameTypeAdapter.toJson(writer, value_.gameType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlowChessChallengeRequestItem)"
}
