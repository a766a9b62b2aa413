/*
 * Reads and writes a LessonPositionItem as a JSON object of thirteen named fields, and passes each
 * value to a Moshi adapter looked up by its type. fromJson collects the fields into nullable
 * locals in whatever order they arrive. Only after the whole object has been read does it build
 * the item, throwing if any of the seven required fields is absent. The six optional strings stay
 * null when they are missing. toJson writes the names in the same order as the options list.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This file was generated.
 */
class LessonPositionItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonPositionItem>() {
    /**
     * Each name's position is the index selectName returns, so the branches 0 to 12 in fromJson
     * must keep this order. A new field needs both a name here and a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "type",
            "positionNumber",
            "fen",
            "hyperPosition",
            "advice1",
            "userToMove",
            "standardWrongMoveCommentary",
            "about",
            "aboutAudio",
            "advice1Audio",
            "standardWrongMoveCommentaryAudio",
            "moves",
    )

    /**
     * One String adapter serves id, fen and hyperPosition. The "id" argument only names the
     * property in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<LessonMoveType> =
        moshi.adapter(LessonMoveType::class.java, emptySet(), "type")

    /**
     * Shared by positionNumber and userToMove.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "positionNumber")

    /**
     * Requests the same String adapter as stringAdapter. The difference lies only in fromJson,
     * which keeps results from this one even when they are null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "advice1")

    /**
     * Builds List<LessonMoveItem> as a parameterized type so that Moshi supplies a collection
     * adapter that decodes each element with the LessonMoveItem adapter.
     */
    private val movesAdapter: JsonAdapter<List<LessonMoveItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                LessonMoveItem::class.java), emptySet(), "moves")


    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(LessonPositionItem)") }
    override fun fromJson(reader: JsonReader): LessonPositionItem {
        reader.beginObject()
        // Null here means the field has not been seen yet. A later duplicate key overwrites the
        // earlier value.
        var id: String? = null
        var type: LessonMoveType? = null
        var positionNumber: Int? = null
        var fen: String? = null
        var hyperPosition: String? = null
        var advice1: String? = null
        var userToMove: Int? = null
        var standardWrongMoveCommentary: String? = null
        var about: String? = null
        var aboutAudio: String? = null
        var advice1Audio: String? = null
        var standardWrongMoveCommentaryAudio: String? = null
        var moves: List<LessonMoveItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field that is present but set to JSON null fails here at once, and
                // the error names the field.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> positionNumber = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("positionNumber", "positionNumber", reader)
                3 -> fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen",
                        reader)
                4 -> hyperPosition = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hyperPosition", "hyperPosition", reader)
                // Optional strings accept null. A JSON null here also clears any value that an
                // earlier duplicate key set.
                5 -> advice1 = nullableStringAdapter.fromJson(reader)
                6 -> userToMove = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToMove", "userToMove", reader)
                7 -> standardWrongMoveCommentary = nullableStringAdapter.fromJson(reader)
                8 -> about = nullableStringAdapter.fromJson(reader)
                9 -> aboutAudio = nullableStringAdapter.fromJson(reader)
                10 -> advice1Audio = nullableStringAdapter.fromJson(reader)
                11 -> standardWrongMoveCommentaryAudio = nullableStringAdapter.fromJson(reader)
                12 -> moves = movesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moves",
                        "moves", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unrecognised name and its whole value, including any nested objects
                    // or arrays, are consumed, so the next selectName starts at a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before anything is built. A malformed object therefore fails
        // before the required-field checks run.
        reader.endObject()
        // Required fields are checked in argument order. For example, {"id":"a","moves":[]} gets
        // through the loop but fails at type, the first absent field, with a missing-property
        // error.
        return LessonPositionItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            positionNumber = positionNumber ?: throw Util.missingProperty("positionNumber",
                    "positionNumber", reader),
            fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
            hyperPosition = hyperPosition ?: throw Util.missingProperty("hyperPosition",
                    "hyperPosition", reader),
            advice1 = advice1,
            userToMove = userToMove ?: throw Util.missingProperty("userToMove", "userToMove",
                    reader),
            standardWrongMoveCommentary = standardWrongMoveCommentary,
            about = about,
            aboutAudio = aboutAudio,
            advice1Audio = advice1Audio,
            standardWrongMoveCommentaryAudio = standardWrongMoveCommentaryAudio,
            moves = moves ?: throw Util.missingProperty("moves", "moves", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonPositionItem?) {
        // A null value is rejected rather than written. Wrapping this adapter with nullSafe() lets
        // it write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order follows the options list, but fromJson does not depend on field order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("positionNumber")
        intAdapter.toJson(writer, value_.positionNumber)
        writer.name("fen")
        stringAdapter.toJson(writer, value_.fen)
        writer.name("hyperPosition")
        stringAdapter.toJson(writer, value_.hyperPosition)
        writer.name("advice1")
        nullableStringAdapter.toJson(writer, value_.advice1)
        writer.name("userToMove")
        intAdapter.toJson(writer, value_.userToMove)
        writer.name("standardWrongMoveCommentary")
        nullableStringAdapter.toJson(writer, value_.standardWrongMoveCommentary)
        writer.name("about")
        nullableStringAdapter.toJson(writer, value_.about)
        writer.name("aboutAudio")
        nullableStringAdapter.toJson(writer, value_.aboutAudio)
        writer.name("advice1Audio")
        nullableStringAdapter.toJson(writer, value_.advice1Audio)
        writer.name("standardWrongMoveCommentaryAudio")
        nullableStringAdapter.toJson(writer, value_.standardWrongMoveCommentaryAudio)
        writer.name("moves")
        movesAdapter.toJson(writer, value_.moves)
        writer.endObject()
    }
}
