/*
 * Decodes a JSON object into a SlowChessChallengeItem and encodes one back, handing each property
 * value to an adapter that Moshi supplies once, at construction. Reading matches keys against a
 * fixed name table and keeps the latest value seen for each key. Only after the object closes does
 * it check that every required property arrived; initialSetup alone may be null or absent. Writing
 * always emits all seven keys in one fixed order. The adapter keeps no state between calls, so one
 * instance can serve repeated reads and writes.
 */
package com.cydario.api.model

import com.cydario.utils.user.UserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessChallengeItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlowChessChallengeItem>() {
    /**
     * Key order here fixes the indices that selectName returns, so the when branches in fromJson
     * must be renumbered if a name is added, removed or moved; for example "rating" is index 6.
     */
    private val options = JsonReader.Options.of(
        "id",
        "playerColor",
        "type",
        "daysPerMove",
        "initialSetup",
        "challenger",
        "rating",
    )

    private val idAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    private val playerColorAdapter = moshi.adapter<ColorItem>(
        ColorItem::class.java,
        emptySet(),
        "playerColor",
    )

    private val typeAdapter = moshi.adapter<GameType>(
        GameType::class.java,
        emptySet(),
        "type",
    )

    /**
     * The adapter is for the primitive int type and also reads and writes rating, so changing it
     * changes both properties.
     */
    private val daysPerMoveAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "daysPerMove",
    )

    /**
     * Declared nullable: fromJson keeps whatever this returns, including null, without throwing.
     */
    private val initialSetupAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "initialSetup",
    )

    private val challengerAdapter = moshi.adapter<UserItem>(
        UserItem::class.java,
        emptySet(),
        "challenger",
    )

    /**
     * Each local starts null, so null after the loop means the key never appeared; a key given
     * twice keeps its second value.
     */
    override fun fromJson(reader: JsonReader): SlowChessChallengeItem {
        var id: String? = null
        var playerColor: ColorItem? = null
        var type: GameType? = null
        var daysPerMove: Int? = null
        var initialSetup: String? = null
        var challenger: UserItem? = null
        var rating: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name matched no option and was not consumed, so both the
            // name and its value must be skipped to keep the reader aligned with the stream.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails at once with the
                    // reader's current path, unlike an absent key, which is only caught after
                    // endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    playerColor = playerColorAdapter.fromJson(reader)
                    if (playerColor == null) {
                        throw Util.unexpectedNull("playerColor", "playerColor", reader)
                    }
                }
                2 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> {
                    daysPerMove = daysPerMoveAdapter.fromJson(reader)
                    if (daysPerMove == null) {
                        throw Util.unexpectedNull("daysPerMove", "daysPerMove", reader)
                    }
                }
                4 -> {
                    // There is no null check because a null initialSetup is an accepted value and
                    // is passed straight to the item.
                    initialSetup = initialSetupAdapter.fromJson(reader)
                }
                5 -> {
                    challenger = challengerAdapter.fromJson(reader)
                    if (challenger == null) {
                        throw Util.unexpectedNull("challenger", "challenger", reader)
                    }
                }
                6 -> {
                    rating = daysPerMoveAdapter.fromJson(reader)
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Presence checks run only after the whole object is consumed, and the first missing
        // property in this order is the one reported; for example, an object lacking both type and
        // rating reports type.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (playerColor == null) {
            throw Util.missingProperty("playerColor", "playerColor", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (daysPerMove == null) {
            throw Util.missingProperty("daysPerMove", "daysPerMove", reader)
        }
        if (challenger == null) {
            throw Util.missingProperty("challenger", "challenger", reader)
        }
        if (rating == null) {
            throw Util.missingProperty("rating", "rating", reader)
        }
        return SlowChessChallengeItem(
            id = id,
            playerColor = playerColor,
            type = type,
            daysPerMove = daysPerMove,
            initialSetup = initialSetup,
            challenger = challenger,
            rating = rating,
        )
    }

    /**
     * The value must be non-null; a nullable position needs the nullSafe wrapper around this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SlowChessChallengeItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("playerColor")
        playerColorAdapter.toJson(writer, value_.playerColor)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("daysPerMove")
        daysPerMoveAdapter.toJson(writer, value_.daysPerMove)
        writer.name("initialSetup")
        // initialSetup may be null here and is handed unchanged to its nullable adapter.
        initialSetupAdapter.toJson(writer, value_.initialSetup)
        writer.name("challenger")
        challengerAdapter.toJson(writer, value_.challenger)
        writer.name("rating")
        daysPerMoveAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlowChessChallengeItem)"
}
