/*
 * Reads and writes LessonMoveItem as a JSON object with nine keys. fromJson walks the object once
 * and stores each recognised key in its own nullable local. It rejects null only for the four
 * required keys, then builds the item. toJson writes all nine keys in the order of the options
 * list, including the optional ones.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LessonMoveItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LessonMoveItem>() {

    /**
     * Each name's position is the index that selectName returns, and it matches both the branch
     * numbers in fromJson and the locals field0 to field8; reorder all three together.
     */
    private val reader: JsonReader.Options = JsonReader.Options.of(
        "move",
        "movePiotr",
        "moveCommentary",
        "shortResponseMove",
        "responseMoveCommentary",
        "moveType",
        "moveSan",
        "moveCommentaryAudio",
        "responseMoveCommentaryAudio",
    )
    // Non-null strings: "move", "movePiotr" and "moveSan".
    private val fieldAdapter0: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "move")
    // Nullable strings.
    private val fieldAdapter1: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "moveCommentary")
    /**
     * Used only for "moveType", the one field that is not a string.
     */
    private val fieldAdapter2: JsonAdapter<LessonMoveResult> =
        moshi.adapter(LessonMoveResult::class.java, emptySet(), "moveType")

    override fun fromJson(reader: JsonReader): LessonMoveItem {
        var field0: String? = null
        var field1: String? = null
        var field2: String? = null
        var field3: String? = null
        var field4: String? = null
        var field5: LessonMoveResult? = null
        var field6: String? = null
        var field7: String? = null
        var field8: String? = null

        reader.beginObject()

        // Keys may appear in any order, and a duplicate key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.reader)) {
                // Required strings reject an explicit null at once; for example "move": null
                // throws unexpectedNull naming move.
                0 -> field0 = fieldAdapter0.fromJson(reader) ?: throw unexpectedNull("move", "move", reader)
                1 -> field1 = fieldAdapter0.fromJson(reader) ?: throw unexpectedNull("movePiotr", "movePiotr", reader)
                // Optional keys accept an explicit null and stay null when absent, so they never
                // raise an error here.
                2 -> field2 = fieldAdapter1.fromJson(reader)
                3 -> field3 = fieldAdapter1.fromJson(reader)
                4 -> field4 = fieldAdapter1.fromJson(reader)
                5 -> field5 = fieldAdapter2.fromJson(reader) ?: throw unexpectedNull("moveType", "moveType", reader)
                6 -> field6 = fieldAdapter0.fromJson(reader) ?: throw unexpectedNull("moveSan", "moveSan", reader)
                7 -> field7 = fieldAdapter1.fromJson(reader)
                8 -> field8 = fieldAdapter1.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If move, movePiotr, moveType or moveSan is absent, missingProperty reports it at this
        // point; the five optional fields pass through as they were read.
        return LessonMoveItem(
            move = field0 ?: throw missingProperty("move", "move", reader),
            movePiotr = field1 ?: throw missingProperty("movePiotr", "movePiotr", reader),
            moveCommentary = field2,
            shortResponseMove = field3,
            responseMoveCommentary = field4,
            moveType = field5 ?: throw missingProperty("moveType", "moveType", reader),
            moveSan = field6 ?: throw missingProperty("moveSan", "moveSan", reader),
            moveCommentaryAudio = field7,
            responseMoveCommentaryAudio = field8,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonMoveItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("move")
        fieldAdapter0.toJson(writer, value_.move)
        writer.name("movePiotr")
        fieldAdapter0.toJson(writer, value_.movePiotr)
        writer.name("moveCommentary")
        // A null optional value still goes through fieldAdapter1, so whether its key appears in
        // the output depends on how the writer handles nulls.
        fieldAdapter1.toJson(writer, value_.moveCommentary)
        writer.name("shortResponseMove")
        fieldAdapter1.toJson(writer, value_.shortResponseMove)
        writer.name("responseMoveCommentary")
        fieldAdapter1.toJson(writer, value_.responseMoveCommentary)
        writer.name("moveType")
        fieldAdapter2.toJson(writer, value_.moveType)
        writer.name("moveSan")
        fieldAdapter0.toJson(writer, value_.moveSan)
        writer.name("moveCommentaryAudio")
        fieldAdapter1.toJson(writer, value_.moveCommentaryAudio)
        writer.name("responseMoveCommentaryAudio")
        fieldAdapter1.toJson(writer, value_.responseMoveCommentaryAudio)
        writer.endObject()
    }

    /**
     * 36 = 21 prefix characters + 14 for "LessonMoveItem" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("LessonMoveItem")
        append(')')
    }
}
