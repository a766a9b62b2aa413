/*
 * Converts Quests to and from a JSON object with the keys tasks, timeRemaining and
 * weeklyChallenge. fromJson stores each recognised key in a nullable local and skips unknown keys.
 * Once the object closes, it builds Quests through its constructor and throws if any of the three
 * keys is missing. The list and the weekly challenge go to adapters that Moshi resolves once, when
 * this adapter is created, and toJson writes the same three keys in order.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class QuestsJsonAdapter(moshi: Moshi) : JsonAdapter<Quests>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tasks", "timeRemaining", "weeklyChallenge"
    )
    /**
     * Asks Moshi for an adapter of java.util.List<QuestsTask>; each element is read and written by
     * whatever adapter Moshi resolves for QuestsTask.
     */
    private val tasksAdapter: JsonAdapter<List<QuestsTask>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, QuestsTask::class.java
        ), emptySet(), "tasks"
    )
    /**
     * This is a primitive long adapter, so a JSON null for timeRemaining is rejected rather than
     * read as 0.
     */
    private val timeRemainingAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "timeRemaining"
    )
    private val weeklyChallengeAdapter: JsonAdapter<QuestsWeeklyChallenge> =
        moshi.adapter(
            QuestsWeeklyChallenge::class.java, emptySet(), "weeklyChallenge"
        )

    override fun fromJson(reader: JsonReader): Quests {
        var tasks: List<QuestsTask>? = null
        var timeRemaining: Long? = null
        var weeklyChallenge: QuestsWeeklyChallenge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // None of the three fields has a default, so no mask is kept; if a key repeats,
                // its last value wins.
                0 -> tasks = tasksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tasks", "tasks", reader)
                1 -> timeRemaining = timeRemainingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeRemaining", "timeRemaining", reader)
                2 -> weeklyChallenge = weeklyChallengeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "weeklyChallenge", "weeklyChallenge",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are found only here, after endObject, while a JSON null inside the loop
        // already failed with unexpectedNull.
        return Quests(
            tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
            timeRemaining ?: throw Util.missingProperty("timeRemaining", "timeRemaining", reader),
            weeklyChallenge ?: throw Util.missingProperty(
                "weeklyChallenge",
                "weeklyChallenge", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Quests?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("tasks")
        tasksAdapter.toJson(writer, value_.tasks)
        writer.name("timeRemaining")
        timeRemainingAdapter.toJson(writer, value_.timeRemaining)
        writer.name("weeklyChallenge")
        weeklyChallengeAdapter.toJson(writer, value_.weeklyChallenge)
        writer.endObject()
    }

    /**
     * 28 is 21 for "GeneratedJsonAdapter(", 6 for "Quests" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Quests").append(')')
    }
}
