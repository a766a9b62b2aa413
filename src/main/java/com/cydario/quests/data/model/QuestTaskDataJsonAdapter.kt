/*
 * Converts QuestTaskData to and from a JSON object with the keys id, type, actionsCount,
 * actionsDoneCount, stars and gems. fromJson reads each key into its own nullable local and uses a
 * bit mask to record whether gems was seen. It then builds the object either through the primary
 * constructor or through a cached reflective constructor that lets Kotlin supply the default for
 * gems. toJson writes all six keys in a fixed order. All field values go through adapters that are
 * fetched from the given Moshi once, when this adapter is created.
 */
package com.cydario.quests.data.model

import com.cydario.api.model.QuestsDailyTaskType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class QuestTaskDataJsonAdapter(moshi: Moshi) : JsonAdapter<QuestTaskData>() {
    /**
     * Order matters here, because selectName returns the index of the matched key in this list,
     * and the when branches in fromJson depend on indexes 0 to 5 matching it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "actionsCount", "actionsDoneCount", "stars", "gems"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
    private val typeAdapter: JsonAdapter<QuestsDailyTaskType> = moshi.adapter(
        QuestsDailyTaskType::class.java, emptySet(), "type"
    )
    /**
     * One primitive int adapter serves actionsCount, actionsDoneCount and stars, so a JSON null
     * for any of them is rejected rather than read as 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "actionsCount"
    )
    /**
     * The boxed Integer type makes gems nullable, so a JSON null is accepted and stored as null.
     */
    private val gemsAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "gems"
    )

    @Volatile
    private var constructor: Constructor<QuestTaskData>? = null

    override fun fromJson(reader: JsonReader): QuestTaskData {
        var id: String? = null
        var type: QuestsDailyTaskType? = null
        var actionsCount: Int? = null
        var actionsDoneCount: Int? = null
        var stars: Int? = null
        var gems: Int? = null
        // A set bit i means parameter i was not read and may take its default; only bit 5 (gems)
        // is ever cleared.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. A JSON null for a
            // required key throws at once, while a missing key is caught only after the loop.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                2 -> actionsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "actionsCount", "actionsCount",
                        reader
                    )

                3 -> actionsDoneCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "actionsDoneCount",
                        "actionsDoneCount", reader
                    )

                4 -> stars = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stars", "stars", reader)

                5 -> {
                    // An explicit "gems": null still clears the bit, so the object gets null
                    // instead of the default; only an absent key gives the default.
                    gems = gemsAdapter.fromJson(reader)
                    // Marks "gems" as present so its default value is not used
                    mask0 = mask0 and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -33 is -1 with bit 5 (value 32) cleared, which means gems was present, so the primary
        // constructor can take the parsed value directly.
        return if (mask0 == -33) {
            QuestTaskData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                actionsCount = actionsCount
                    ?: throw Util.missingProperty(
                        "actionsCount",
                        "actionsCount",
                        reader
                    ),
                actionsDoneCount = actionsDoneCount
                    ?: throw Util.missingProperty(
                        "actionsDoneCount",
                        "actionsDoneCount",
                        reader
                    ),
                stars = stars ?: throw Util.missingProperty("stars", "stars", reader),
                gems = gems
            )
        } else {
            // Synthetic constructor that applies the default value of "gems"
            val localConstructor: Constructor<QuestTaskData> = this.constructor
                ?: QuestTaskData::class.java.getDeclaredConstructor(
                    String::class.java,
                    QuestsDailyTaskType::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            // The arguments follow the synthetic signature: the six fields, then mask0 (here still
            // -1, so bit 5 makes gems take its default), then null for the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                actionsCount ?: throw Util.missingProperty("actionsCount", "actionsCount", reader),
                actionsDoneCount ?: throw Util.missingProperty(
                    "actionsDoneCount",
                    "actionsDoneCount",
                    reader
                ),
                stars ?: throw Util.missingProperty("stars", "stars", reader),
                gems,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuestTaskData?) {
        // Only non-null values are accepted; wrapping this adapter with nullSafe() makes a null
        // write as JSON null instead of throwing.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All six keys are written every time, in the same order as options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("actionsCount")
        intAdapter.toJson(writer, value_.actionsCount)
        writer.name("actionsDoneCount")
        intAdapter.toJson(writer, value_.actionsDoneCount)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.name("gems")
        gemsAdapter.toJson(writer, value_.gems)
        writer.endObject()
    }

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(QuestTaskData)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuestTaskData").append(')')
    }
}
