/*
 * Converts a VideoItem to and from a JSON object with Moshi. fromJson walks the object's keys once
 * and matches each against the options table, whose positions must stay in step with the when
 * branches. Each value is decoded through one of the typed adapters obtained from the Moshi
 * instance at construction. Values collect in local nullable variables and are only checked for
 * presence after the whole object is read, so key order in the JSON does not matter. toJson writes
 * the keys in a fixed order, and both directions map the JSON key createTime to the
 * createTimeInSeconds property.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoItem>() {

    /**
     * A name's position in this table is the index selectName returns, so inserting or reordering
     * a name shifts every branch in fromJson; for example, createTime at position 7 is what routes
     * to createTimeInSeconds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "author",
        "url",
        "filePath",
        "minutes",
        "createTime",
        "thumbnailFile",
        "isFree",
        "viewCount",
        "skillLevel",
        "category",
        "language",
        "completion",
        "isLiked",
        "isDisliked",
        "isSaved",
    )

    /**
     * Shared by every required String field (id, name, description, url, filePath and skillLevel),
     * both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val authorAdapter: JsonAdapter<AuthorItem> = moshi.adapter(AuthorItem::class.java, emptySet(), "author")

    /**
     * One Int adapter serves minutes, viewCount and language.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "minutes")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createTimeInSeconds")

    /**
     * Kept separate from stringAdapter because thumbnailFile is the only nullable property, so its
     * result is taken as is instead of going through a null check.
     */
    private val thumbnailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbnailFile")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFree")

    private val categoryAdapter: JsonAdapter<VideoCategoryItem> = moshi.adapter(VideoCategoryItem::class.java, emptySet(), "category")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "completion")

    /**
     * Reads one JSON object into a VideoItem. A key seen twice keeps its last value, since each
     * branch simply reassigns. A key whose adapter returns null fails at once through
     * unexpectedNull, which names both the property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): VideoItem {
        // Null here means not yet seen; the final constructor call turns any still-null required
        // value into a missingProperty error.
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var author: AuthorItem? = null
        var url: String? = null
        var filePath: String? = null
        var minutes: Int? = null
        var createTimeInSeconds: Long? = null
        var thumbnailFile: String? = null
        var isFree: Boolean? = null
        var viewCount: Int? = null
        var skillLevel: String? = null
        var category: VideoCategoryItem? = null
        var language: Int? = null
        var completion: Float? = null
        var isLiked: Boolean? = null
        var isDisliked: Boolean? = null
        var isSaved: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                3 -> author = authorAdapter.fromJson(reader) ?: throw unexpectedNull("author", "author", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                5 -> filePath = stringAdapter.fromJson(reader) ?: throw unexpectedNull("filePath", "filePath", reader)
                6 -> minutes = intAdapter.fromJson(reader) ?: throw unexpectedNull("minutes", "minutes", reader)
                7 -> createTimeInSeconds = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTimeInSeconds", "createTime", reader)
                // No null check: a null result and an absent key both leave thumbnailFile null in
                // the result.
                8 -> thumbnailFile = thumbnailAdapter.fromJson(reader)
                9 -> isFree = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFree", "isFree", reader)
                10 -> viewCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("viewCount", "viewCount", reader)
                11 -> skillLevel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("skillLevel", "skillLevel", reader)
                12 -> category = categoryAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category", reader)
                13 -> language = intAdapter.fromJson(reader) ?: throw unexpectedNull("language", "language", reader)
                14 -> completion = floatAdapter.fromJson(reader) ?: throw unexpectedNull("completion", "completion", reader)
                15 -> isLiked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isLiked", "isLiked", reader)
                16 -> isDisliked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDisliked", "isDisliked", reader)
                17 -> isSaved = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isSaved", "isSaved", reader)
                -1 -> {
                    // skipName then skipValue drop an unknown key together with its whole value,
                    // nested objects included, so extra JSON fields are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so an enclosing reader continues right after this
        // object.
        reader.endObject()

        // Required values are checked in argument order, so when several are missing the error
        // names the first one in this list, e.g. id before name.
        return VideoItem(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            description = description ?: throw missingProperty("description", "description", reader),
            author = author ?: throw missingProperty("author", "author", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            filePath = filePath ?: throw missingProperty("filePath", "filePath", reader),
            minutes = minutes ?: throw missingProperty("minutes", "minutes", reader),
            createTimeInSeconds = createTimeInSeconds ?: throw missingProperty("createTimeInSeconds", "createTime", reader),
            thumbnailFile = thumbnailFile,
            isFree = isFree ?: throw missingProperty("isFree", "isFree", reader),
            viewCount = viewCount ?: throw missingProperty("viewCount", "viewCount", reader),
            skillLevel = skillLevel ?: throw missingProperty("skillLevel", "skillLevel", reader),
            category = category ?: throw missingProperty("category", "category", reader),
            language = language ?: throw missingProperty("language", "language", reader),
            completion = completion ?: throw missingProperty("completion", "completion", reader),
            isLiked = isLiked ?: throw missingProperty("isLiked", "isLiked", reader),
            isDisliked = isDisliked ?: throw missingProperty("isDisliked", "isDisliked", reader),
            isSaved = isSaved ?: throw missingProperty("isSaved", "isSaved", reader),
        )
    }

    /**
     * Writes every property under its fixed JSON key, in the same order as the options table. A
     * null VideoItem is refused with a NullPointerException instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VideoItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("author")
        authorAdapter.toJson(writer, value_.author)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("filePath")
        stringAdapter.toJson(writer, value_.filePath)

        writer.name("minutes")
        intAdapter.toJson(writer, value_.minutes)

        // Written as createTime rather than the property name, so output read back by fromJson
        // lands in createTimeInSeconds again.
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTimeInSeconds)

        writer.name("thumbnailFile")
        thumbnailAdapter.toJson(writer, value_.thumbnailFile)

        writer.name("isFree")
        booleanAdapter.toJson(writer, value_.isFree)

        writer.name("viewCount")
        intAdapter.toJson(writer, value_.viewCount)

        writer.name("skillLevel")
        stringAdapter.toJson(writer, value_.skillLevel)

        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)

        writer.name("language")
        intAdapter.toJson(writer, value_.language)

        writer.name("completion")
        floatAdapter.toJson(writer, value_.completion)

        writer.name("isLiked")
        booleanAdapter.toJson(writer, value_.isLiked)

        writer.name("isDisliked")
        booleanAdapter.toJson(writer, value_.isDisliked)

        writer.name("isSaved")
        booleanAdapter.toJson(writer, value_.isSaved)

        writer.endObject()
    }

    /**
     * The capacity 31 is exactly the built text's length: 20 for GeneratedJsonAdapter, 2 for the
     * parentheses and 9 for VideoItem.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append("(").append("VideoItem").append(")")
    }
}
