/*
 * Converts MoveItem to and from a JSON object with nine keys, each named after its property.
 * Reading stores each key in a local, null-checking the four required ones and taking the five
 * nullable ones as returned. After the object ends, the required ones are checked for presence and
 * a MoveItem is built directly. There is no bit mask or reflected constructor, since no property
 * has a default. Writing emits all nine keys in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class MoveItemJsonAdapter(moshi: Moshi) : JsonAdapter<MoveItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "move", "movePiotr", "moveCommentary", "shortResponseMove",
        "responseMoveCommentary", "moveType", "moveSan", "moveCommentaryAudio",
        "responseMoveCommentaryAudio",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "move")
    /**
     * Obtained the same way as stringAdapter, but whatever it returns, null included, is stored
     * without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "moveCommentary")
    /**
     * The Moshi instance supplies the adapter for MoveType.
     */
    private val moveTypeAdapter: JsonAdapter<MoveType> = moshi.adapter(MoveType::class.java, emptySet(), "moveType")

    override fun fromJson(reader: JsonReader): MoveItem {
        reader.beginObject()

        var move: String? = null
        var movePiotr: String? = null
        var moveCommentary: String? = null
        var shortResponseMove: String? = null
        var responseMoveCommentary: String? = null
        var moveType: MoveType? = null
        var moveSan: String? = null
        var moveCommentaryAudio: String? = null
        var responseMoveCommentaryAudio: String? = null

        // A repeated key overwrites the earlier value; an unknown key, index -1, is skipped
        // together with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result for a required key fails right here, while an absent key fails
                    // only after the loop.
                    move = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("move", "move", reader)
                }

                1 -> movePiotr =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movePiotr", "movePiotr", reader)

                2 -> {
                    // An absent key leaves this field null, and no error is raised for any of the
                    // five nullable keys.
                    moveCommentary = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    shortResponseMove = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    responseMoveCommentary = nullableStringAdapter.fromJson(reader)
                }

                5 -> moveType = moveTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "moveType", "moveType",
                    reader,
                )

                6 -> moveSan =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moveSan", "moveSan", reader)

                7 -> moveCommentaryAudio = nullableStringAdapter.fromJson(reader)
                8 -> responseMoveCommentaryAudio = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Required keys are checked in this order, so when several are missing the error names the
        // first of move, movePiotr, moveType and moveSan.
        return MoveItem(
            move = move ?: throw Util.missingProperty("move", "move", reader),
            movePiotr = movePiotr ?: throw Util.missingProperty("movePiotr", "movePiotr", reader),
            moveCommentary = moveCommentary,
            shortResponseMove = shortResponseMove,
            responseMoveCommentary = responseMoveCommentary,
            moveType = moveType ?: throw Util.missingProperty("moveType", "moveType", reader),
            moveSan = moveSan ?: throw Util.missingProperty("moveSan", "moveSan", reader),
            moveCommentaryAudio = moveCommentaryAudio,
            responseMoveCommentaryAudio = responseMoveCommentaryAudio,
        )
    }

    override fun toJson(writer: JsonWriter, item: MoveItem?) {
        // Null input is rejected; wrap this adapter with nullSafe() to write null.
        item ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("move")
        stringAdapter.toJson(writer, item.move)
        writer.name("movePiotr")
        stringAdapter.toJson(writer, item.movePiotr)
        writer.name("moveCommentary")
        nullableStringAdapter.toJson(writer, item.moveCommentary)
        writer.name("shortResponseMove")
        nullableStringAdapter.toJson(writer, item.shortResponseMove)
        writer.name("responseMoveCommentary")
        nullableStringAdapter.toJson(writer, item.responseMoveCommentary)
        writer.name("moveType")
        moveTypeAdapter.toJson(writer, item.moveType)
        writer.name("moveSan")
        stringAdapter.toJson(writer, item.moveSan)
        writer.name("moveCommentaryAudio")
        nullableStringAdapter.toJson(writer, item.moveCommentaryAudio)
        writer.name("responseMoveCommentaryAudio")
        nullableStringAdapter.toJson(writer, item.responseMoveCommentaryAudio)
        writer.endObject()
    }

    /**
     * Capacity 30 is the length of "GeneratedJsonAdapter(MoveItem)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MoveItem").append(')')
    }
}
