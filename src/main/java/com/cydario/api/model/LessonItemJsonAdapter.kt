/*
 * Converts LessonItem to and from JSON objects with Moshi, handing each property to an adapter for
 * its type that is fetched once from the Moshi instance when the adapter is built. fromJson reads
 * keys in any order into nullable locals, then builds the LessonItem, throwing if a required key
 * was absent or held JSON null. toJson writes all fourteen keys in one fixed order. Beyond those
 * fetched adapters nothing is stored between calls, since all parsing state lives in locals of
 * each fromJson call.
 */
package com.cydario.api.model

import com.cydario.utils.user.LevelItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi finds and builds this class by reflection when asked for a LessonItem adapter, passing the
 * Moshi instance as the only argument, so no direct callers appear.
 */
@Suppress("unused")
class LessonItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LessonItem>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * that: 0 is level and 13 is video. Reordering or inserting a name means renumbering those
     * branches too.
     */
    private val options = JsonReader.Options.of(
        "level",
        "id",
        "name",
        "description",
        "topicCount",
        "stars",
        "passedPercentageForLevel",
        "totalScorePercentage",
        "levelPercentage",
        "isPassed",
        "isCompleted",
        "nextTopicId",
        "nextPositionIndex",
        "video",
    )
    /**
     * The third argument names the property only for lookup error messages; the adapter itself is
     * reused wherever the type repeats.
     */
    private val levelItemAdapter = moshi.adapter<LevelItem>(LevelItem::class.java, emptySet(), "level")
    /**
     * Shared by id, name and description even though it is labelled "id".
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Shared by all five required Int properties; it is requested with the primitive int type.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "topicCount")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isPassed")
    /**
     * Same String type as stringAdapter; only the caller differs, keeping a null result instead of
     * throwing.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "nextTopicId")
    /**
     * javaObjectType asks for the boxed Integer type, whose Moshi adapter accepts JSON null, so a
     * null nextPositionIndex is kept rather than rejected.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "nextPositionIndex")
    private val newLessonVideoItemAdapter =
        moshi.adapter<NewLessonVideoItem>(NewLessonVideoItem::class.java, emptySet(), "video")

    /**
     * Gives the adapter a readable name in logs and error output; 32 is only the starting buffer
     * capacity.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("LessonItem").append(')')
        }
    }

    /**
     * Every local starts as null, meaning "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one. Required properties fail in two ways: an explicit JSON null
     * throws unexpectedNull at once inside the loop, and an absent key throws missingProperty
     * after the loop. For example, {"id":null} fails on id immediately, while {} fails on level,
     * the first argument checked.
     */
    override fun fromJson(reader: JsonReader): LessonItem {
        var level: LevelItem? = null
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var topicCount: Int? = null
        var stars: Int? = null
        var passedPercentageForLevel: Int? = null
        var totalScorePercentage: Int? = null
        var levelPercentage: Int? = null
        var isPassed: Boolean? = null
        var isCompleted: Boolean? = null
        var nextTopicId: String? = null
        var nextPositionIndex: Int? = null
        var video: NewLessonVideoItem? = null

        // Throws if the next token is not the start of an object, so a bare array or string is
        // rejected here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    level =
                        levelItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "level",
                            "level",
                            reader,
                        )

                1 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )

                2 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )

                3 ->
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )

                4 ->
                    topicCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "topicCount",
                            "topicCount",
                            reader,
                        )

                5 ->
                    stars =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stars",
                            "stars",
                            reader,
                        )

                6 ->
                    passedPercentageForLevel =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "passedPercentageForLevel",
                            "passedPercentageForLevel",
                            reader,
                        )

                7 ->
                    totalScorePercentage =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalScorePercentage",
                            "totalScorePercentage",
                            reader,
                        )

                8 ->
                    levelPercentage =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "levelPercentage",
                            "levelPercentage",
                            reader,
                        )

                9 ->
                    isPassed =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isPassed",
                            "isPassed",
                            reader,
                        )

                10 ->
                    isCompleted =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isCompleted",
                            "isCompleted",
                            reader,
                        )

                // For both nullable properties, an absent key and an explicit null both leave
                // null, so the two cases cannot be told apart afterwards.
                11 -> nextTopicId = nullableStringAdapter.fromJson(reader)

                12 -> nextPositionIndex = nullableIntAdapter.fromJson(reader)

                13 ->
                    video =
                        newLessonVideoItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "video",
                            "video",
                            reader,
                        )

                -1 -> {
                    // A -1 from selectName means an unknown key that has not been consumed yet.
                    // skipName drops the key, and skipValue drops its whole value, nested objects
                    // included, so extra fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object before the result is
        // built, letting an enclosing adapter carry on reading.
        reader.endObject()
        // Required values are checked in argument order, so when several keys are missing only the
        // first, starting with level, is reported.
        return LessonItem(
            level =
                level
                    ?: throw Util.missingProperty("level", "level", reader),
            id =
                id
                    ?: throw Util.missingProperty("id", "id", reader),
            name =
                name
                    ?: throw Util.missingProperty("name", "name", reader),
            description =
                description
                    ?: throw Util.missingProperty("description", "description", reader),
            topicCount =
                topicCount
                    ?: throw Util.missingProperty("topicCount", "topicCount", reader),
            stars =
                stars
                    ?: throw Util.missingProperty("stars", "stars", reader),
            passedPercentageForLevel =
                passedPercentageForLevel
                    ?: throw Util.missingProperty(
                        "passedPercentageForLevel",
                        "passedPercentageForLevel",
                        reader,
                    ),
            totalScorePercentage =
                totalScorePercentage
                    ?: throw Util.missingProperty(
                        "totalScorePercentage",
                        "totalScorePercentage",
                        reader,
                    ),
            levelPercentage =
                levelPercentage
                    ?: throw Util.missingProperty(
                        "levelPercentage",
                        "levelPercentage",
                        reader,
                    ),
            isPassed =
                isPassed
                    ?: throw Util.missingProperty("isPassed", "isPassed", reader),
            isCompleted =
                isCompleted
                    ?: throw Util.missingProperty("isCompleted", "isCompleted", reader),
            nextTopicId = nextTopicId,
            nextPositionIndex = nextPositionIndex,
            video =
                video
                    ?: throw Util.missingProperty("video", "video", reader),
        )
    }

    /**
     * Writes every property, including the two nullable ones. Their adapters emit JSON null, and
     * Moshi drops such name-value pairs unless the writer's serializeNulls is on.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LessonItem?,
    ) {
        // A null LessonItem cannot be written directly; callers that need to write null must use
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Each name call must come right before its value, with beginObject and endObject
        // bracketing the pairs, or JsonWriter throws for an invalid nesting state.
        writer.beginObject()
        writer.name("level")
        levelItemAdapter.toJson(writer, value_.level)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("topicCount")
        intAdapter.toJson(writer, value_.topicCount)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.name("passedPercentageForLevel")
        intAdapter.toJson(writer, value_.passedPercentageForLevel)
        writer.name("totalScorePercentage")
        intAdapter.toJson(writer, value_.totalScorePercentage)
        writer.name("levelPercentage")
        intAdapter.toJson(writer, value_.levelPercentage)
        writer.name("isPassed")
        booleanAdapter.toJson(writer, value_.isPassed)
        writer.name("isCompleted")
        booleanAdapter.toJson(writer, value_.isCompleted)
        writer.name("nextTopicId")
        nullableStringAdapter.toJson(writer, value_.nextTopicId)
        writer.name("nextPositionIndex")
        nullableIntAdapter.toJson(writer, value_.nextPositionIndex)
        writer.name("video")
        newLessonVideoItemAdapter.toJson(writer, value_.video)
        writer.endObject()
    }
}
