/*
 * Converts PositionItem objects to and from JSON objects with Moshi, one field per key. fromJson
 * accepts the keys in any order, decodes each known key with its typed sub-adapter into a local,
 * and checks that every required field was seen only once the object has closed, then builds the
 * PositionItem. toJson writes all thirteen keys in a fixed order through the same sub-adapters.
 * The moves array goes through Moshi's List<MoveItem> adapter, so each nested move is handled by
 * whatever adapter Moshi holds for MoveItem.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PositionItem>() {
    /**
     * Order matters here: selectName returns the index of the matched key, and the when branches
     * in fromJson depend on that index. Inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "positionNumber", "fen", "hyperPosition", "advice1", "userToMove",
        "standardWrongMoveCommentary", "about", "aboutAudio", "advice1Audio",
        "standardWrongMoveCommentaryAudio", "moves",
    )
    /**
     * The third argument only labels the lookup in Moshi's error messages. The adapter itself is
     * shared by id, fen and hyperPosition.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    private val positionTypeAdapter: JsonAdapter<PositionType> =
        moshi.adapter(PositionType::class.java, emptySet<Annotation>(), "type")
    /**
     * This is looked up by the primitive int class, unlike the boxed javaObjectType lookups in
     * RecordedMoveItemJsonAdapter. It serves both positionNumber and userToMove.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet<Annotation>(), "positionNumber")
    /**
     * This uses the same String lookup as stringAdapter, but typed as nullable so the six optional
     * text fields can hold a JSON null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "advice1")
    private val listOfMoveItemAdapter: JsonAdapter<List<MoveItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MoveItem::class.java),
        emptySet<Annotation>(), "moves",
    )

    /**
     * The 34 is only an initial buffer capacity, equal to the length of the finished text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PositionItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PositionItem {
        // Every local starts as null, so after the loop a null means the key never appeared.
        var id: String? = null
        var type: PositionType? = null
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
        var moves: List<MoveItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value. For a required field, a JSON
            // null fails right here through unexpectedNull, while an absent key fails later
            // through missingProperty.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = positionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> positionNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("positionNumber", "positionNumber", reader)
                3 -> fen = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fen", "fen", reader)
                4 -> hyperPosition = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hyperPosition", "hyperPosition", reader)
                // This field is optional: both a JSON null and an absent key leave advice1 null,
                // and the same holds for the other nullable fields below.
                5 -> advice1 = nullableStringAdapter.fromJson(reader)
                6 -> userToMove = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userToMove", "userToMove", reader)
                7 -> standardWrongMoveCommentary = nullableStringAdapter.fromJson(reader)
                8 -> about = nullableStringAdapter.fromJson(reader)
                9 -> aboutAudio = nullableStringAdapter.fromJson(reader)
                10 -> advice1Audio = nullableStringAdapter.fromJson(reader)
                11 -> standardWrongMoveCommentaryAudio =
                    nullableStringAdapter.fromJson(reader)
                12 -> moves = listOfMoveItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moves", "moves", reader)
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its whole value, nested objects included, must be skipped before the
                    // next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every key except fen ends the loop with fen still null, so
        // construction stops with a missingProperty error for fen.
        return PositionItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            positionNumber = positionNumber ?: throw Util.missingProperty(
                "positionNumber",
                "positionNumber",
                reader,
            ),
            fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
            hyperPosition = hyperPosition
                ?: throw Util.missingProperty("hyperPosition", "hyperPosition", reader),
            advice1 = advice1,
            userToMove = userToMove ?: throw Util.missingProperty(
                "userToMove",
                "userToMove",
                reader,
            ),
            standardWrongMoveCommentary = standardWrongMoveCommentary,
            about = about,
            aboutAudio = aboutAudio,
            advice1Audio = advice1Audio,
            standardWrongMoveCommentaryAudio = standardWrongMoveCommentaryAudio,
            moves = moves ?: throw Util.missingProperty("moves", "moves", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PositionItem?) {
        if (value_ == null) {
            // Writing null is left to a nullSafe() wrapper, which handles null before this method
            // is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        positionTypeAdapter.toJson(writer, value_.type)
        writer.name("positionNumber")
        intAdapter.toJson(writer, value_.positionNumber)
        writer.name("fen")
        stringAdapter.toJson(writer, value_.fen)
        writer.name("hyperPosition")
        stringAdapter.toJson(writer, value_.hyperPosition)
        // A null optional value is passed through; the writer's serializeNulls setting decides
        // whether the key is kept as null or dropped.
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
        listOfMoveItemAdapter.toJson(writer, value_.moves)
        writer.endObject()
    }
}
