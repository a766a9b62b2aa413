/*
 * Converts QuestsTask to and from a JSON object with the keys task, details and canClaimReward.
 * fromJson fills one nullable local per key, skips unknown keys and builds QuestsTask once the
 * object closes. task and canClaimReward are required, while details may be null or absent. The
 * nested task object is handled by the QuestTaskData adapter that Moshi resolves, and toJson
 * writes all three keys in order.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class QuestsTaskJsonAdapter(moshi: Moshi) : JsonAdapter<QuestsTask>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("task", "details", "canClaimReward")
    private val taskAdapter: JsonAdapter<QuestTaskData> = moshi.adapter(
        QuestTaskData::class.java, emptySet(), "task"
    )
    /**
     * Declared nullable, so a JSON null for details is read as null without an error.
     */
    private val detailsAdapter: JsonAdapter<QuestDetails?> = moshi.adapter(
        QuestDetails::class.java,
        emptySet(), "details"
    )
    private val canClaimRewardAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "canClaimReward"
    )

    override fun fromJson(reader: JsonReader): QuestsTask {
        var task: QuestTaskData? = null
        var details: QuestDetails? = null
        var canClaimReward: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> task = taskAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("task", "task", reader)
                // There is no null check here, so an absent key and an explicit null both leave
                // details as null.
                1 -> details = detailsAdapter.fromJson(reader)
                // This is a primitive boolean adapter, so a JSON null is rejected instead of being
                // read as false.
                2 -> canClaimReward = canClaimRewardAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canClaimReward", "canClaimReward", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuestsTask(
            task ?: throw Util.missingProperty("task", "task", reader),
            details,
            canClaimReward ?: throw Util.missingProperty("canClaimReward", "canClaimReward", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestsTask?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("task")
        taskAdapter.toJson(writer, value_.task)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.name("canClaimReward")
        canClaimRewardAdapter.toJson(writer, value_.canClaimReward)
        writer.endObject()
    }

    /**
     * 32 is the length of "GeneratedJsonAdapter(QuestsTask)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("QuestsTask").append(')')
    }
}
