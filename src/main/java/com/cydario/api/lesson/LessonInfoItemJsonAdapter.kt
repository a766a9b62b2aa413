/*
 * Reads and writes LessonInfoItem as a JSON object through Moshi. fromJson walks the object's keys
 * and sends each known key, by its position in the options list, to the matching nested adapter,
 * storing the result in a nullable local. Only after endObject does it build the item, and it
 * throws if any of the seven fields never appeared. toJson writes all seven names in one fixed
 * order, using adapters fetched from Moshi once, at construction.
 */
package com.cydario.api.lesson

import com.cydario.utils.user.LevelItem
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LessonInfoItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonInfoItem>() {
    /**
     * The branch numbers in fromJson are positions in this list: "id" is 0 and "topicCount" is 6.
     * Reordering the names here without changing the when would route values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "level", "videoId", "videoMedia", "name",
        "description", "topicCount")
    /**
     * This one adapter is shared by id, videoId, name and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(),
        "id")
    private val levelItemAdapter: JsonAdapter<LevelItem> = moshi.adapter<LevelItem>(LevelItem::class.java,
        emptySet<Annotation>(), "level")
    private val videoMediaItemAdapter: JsonAdapter<VideoMediaItem> = moshi.adapter<VideoMediaItem>(
        VideoMediaItem::class.java, emptySet<Annotation>(), "videoMedia")
    /**
     * The adapter is looked up with the primitive int class. The Int? local in fromJson still
     * catches a null result through unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet<Annotation>(),
        "topicCount")

    public override fun fromJson(reader: JsonReader): LessonInfoItem {
        var id: String? = null
        var level: LevelItem? = null
        var videoId: String? = null
        var videoMedia: VideoMediaItem? = null
        var name: String? = null
        var description: String? = null
        var topicCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key whose value comes back null
            // throws at that point, before the rest of the object is read.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> level = levelItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                2 -> videoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId", "videoId", reader)
                3 -> videoMedia = videoMediaItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoMedia",
                    "videoMedia", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                6 -> topicCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicCount", "topicCount",
                    reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked left to right, so an object missing both "videoId" and
        // "topicCount" reports videoId.
        return LessonInfoItem(id ?: throw Util.missingProperty("id", "id", reader), level ?: throw Util.missingProperty("level",
            "level", reader), videoId ?: throw Util.missingProperty("videoId", "videoId", reader), videoMedia ?: throw
            Util.missingProperty("videoMedia", "videoMedia", reader), name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description", "description", reader), topicCount ?: throw
            Util.missingProperty("topicCount", "topicCount", reader))
    }

    public override fun toJson(writer: JsonWriter, value: LessonInfoItem?) {
        // A null item throws NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("level")
        levelItemAdapter.toJson(writer, value.level)
        writer.name("videoId")
        stringAdapter.toJson(writer, value.videoId)
        writer.name("videoMedia")
        videoMediaItemAdapter.toJson(writer, value.videoMedia)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("topicCount")
        intAdapter.toJson(writer, value.topicCount)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type when the adapter is printed.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(LessonInfoItem)"
}
