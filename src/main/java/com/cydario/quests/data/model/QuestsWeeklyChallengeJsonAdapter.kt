/*
 * Converts a weekly challenge to and from a JSON object, one field at a time. Reading accepts the
 * keys in any order, matches each one against a fixed table of names, and stores its value in a
 * nullable local. The data class is built only after the object closes and every local has been
 * checked. Writing always emits the six keys in one fixed order. The per-type adapters are fetched
 * from the supplied Moshi once, at construction, and reused on every call.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class QuestsWeeklyChallengeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestsWeeklyChallenge>() {

    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must stay in this order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "tasksToComplete",
        "completedTasksCount",
        "canClaimReward",
        "timeRemaining",
        "stars",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * This one Int adapter serves tasksToComplete, completedTasksCount and stars.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "tasksToComplete")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "canClaimReward")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "timeRemaining")

    override fun fromJson(reader: JsonReader): QuestsWeeklyChallenge {
        var id: String? = null
        var tasksToComplete: Int? = null
        var completedTasksCount: Int? = null
        var canClaimReward: Boolean? = null
        var timeRemaining: Long? = null
        var stars: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key listed in options gives its index and any other key gives -1. If a key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, before the missing-key checks that run after
                // the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> tasksToComplete = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tasksToComplete",
                    "tasksToComplete",
                    reader,
                )
                2 -> completedTasksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "completedTasksCount",
                    "completedTasksCount",
                    reader,
                )
                3 -> canClaimReward = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "canClaimReward",
                    "canClaimReward",
                    reader,
                )
                4 -> timeRemaining = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeRemaining",
                    "timeRemaining",
                    reader,
                )
                5 -> stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars", reader)
                -1 -> {
                    // Unknown keys are dropped together with their value, however deeply nested,
                    // so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and throws a missing-property error that
        // names it. For example, an object without "stars" fails even when the other five keys are
        // valid.
        return QuestsWeeklyChallenge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            tasksToComplete = tasksToComplete ?: throw Util.missingProperty(
                "tasksToComplete",
                "tasksToComplete",
                reader,
            ),
            completedTasksCount = completedTasksCount ?: throw Util.missingProperty(
                "completedTasksCount",
                "completedTasksCount",
                reader,
            ),
            canClaimReward = canClaimReward ?: throw Util.missingProperty(
                "canClaimReward",
                "canClaimReward",
                reader,
            ),
            timeRemaining = timeRemaining ?: throw Util.missingProperty(
                "timeRemaining",
                "timeRemaining",
                reader,
            ),
            stars = stars ?: throw Util.missingProperty("stars", "stars", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestsWeeklyChallenge?) {
        // This adapter cannot write a null challenge itself; wrapping it with nullSafe writes JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tasksToComplete")
        intAdapter.toJson(writer, value_.tasksToComplete)
        writer.name("completedTasksCount")
        intAdapter.toJson(writer, value_.completedTasksCount)
        writer.name("canClaimReward")
        booleanAdapter.toJson(writer, value_.canClaimReward)
        writer.name("timeRemaining")
        longAdapter.toJson(writer, value_.timeRemaining)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the built text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("QuestsWeeklyChallenge")
        append(')')
    }
}
