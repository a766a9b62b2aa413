/*
 * Converts Attempt to and from a JSON object with six named fields, using one Moshi adapter per
 * value type. fromJson collects values into nullable locals in whatever order the keys arrive and
 * skips unknown keys. Once the object is closed it builds Attempt, throwing if a required field is
 * missing or explicitly null. Because attemptId has a default, a bit mask records whether its key
 * appeared. If it did, the plain constructor is called; if not, a reflectively found constructor
 * takes the mask and applies the default. toJson writes all six keys in a fixed order.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AttemptJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attempt>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * these positions, so reordering keys means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "correctMoves",
        "isPassed",
        "isRated",
        "seconds",
        "tacticsProblemId",
        "attemptId",
    )

    /**
     * This one adapter serves both correctMoves and seconds, just as booleanAdapter serves both
     * isPassed and isRated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "correctMoves",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isPassed",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "tacticsProblemId",
    )

    /**
     * Typed as nullable because attemptId may be null, so its branch in fromJson has no
     * unexpectedNull check.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "attemptId",
    )

    /**
     * Caches the reflective constructor lookup. The field is volatile so that other threads see a
     * stored reference, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Attempt>? = null

    override fun fromJson(reader: JsonReader): Attempt? {
        // A null local means the key has not been seen yet, and fromJson turns it into
        // missingProperty when the object is built.
        var correctMoves: Int? = null
        var isPassed: Boolean? = null
        var isRated: Boolean? = null
        var seconds: Int? = null
        var tacticsProblemId: Long? = null
        var attemptId: String? = null

        // -1 sets every bit, and a set bit asks the defaults-aware constructor to use that
        // parameter's default. Only bit 5 (value 32), which matches attemptId at index 5, is ever
        // cleared: -1 and -33 = -33.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> correctMoves = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("correctMoves", "correctMoves", reader)

                1 -> isPassed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPassed", "isPassed", reader)

                2 -> isRated = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRated", "isRated", reader)

                3 -> seconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("seconds", "seconds", reader)

                4 -> tacticsProblemId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tacticsProblemId", "tacticsProblemId", reader)

                // The bit is cleared even when the JSON value is null, so an explicit null is
                // passed as-is rather than defaulted.
                5 -> { attemptId = stringAdapter.fromJson(reader); mask = mask and -33 }

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // -33 means the attemptId key was present, so every argument is known. For example,
        // {"correctMoves":3,"isPassed":true,"isRated":false,"seconds":42,"tacticsProblemId":7}
        // leaves mask at -1, so it takes the else branch and attemptId gets its default, null.
        return if (mask == -33) {
            Attempt(
                correctMoves = correctMoves
                    ?: throw Util.missingProperty("correctMoves", "correctMoves", reader),
                isPassed = isPassed
                    ?: throw Util.missingProperty("isPassed", "isPassed", reader),
                isRated = isRated
                    ?: throw Util.missingProperty("isRated", "isRated", reader),
                seconds = seconds
                    ?: throw Util.missingProperty("seconds", "seconds", reader),
                tacticsProblemId = tacticsProblemId
                    ?: throw Util.missingProperty("tacticsProblemId", "tacticsProblemId", reader),
                attemptId = attemptId,
            )
        } else {
            // The signature lists the six properties, then the Int mask and the marker type. This
            // is the constructor form Kotlin uses for calls that leave out defaulted arguments.
            val ctor = constructorRef
                ?: Attempt::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType, // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // The required fields are checked while the arguments are evaluated, so a missing
            // field throws before newInstance runs.
            ctor.newInstance(
                correctMoves ?: throw Util.missingProperty("correctMoves", "correctMoves", reader),
                isPassed ?: throw Util.missingProperty("isPassed", "isPassed", reader),
                isRated ?: throw Util.missingProperty("isRated", "isRated", reader),
                seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
                tacticsProblemId ?: throw Util.missingProperty("tacticsProblemId", "tacticsProblemId", reader),
                attemptId,
                mask,
                null, // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Attempt?) {
        // A null Attempt is rejected rather than written as JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("correctMoves"); intAdapter.toJson(writer, value.correctMoves)
        writer.name("isPassed");     booleanAdapter.toJson(writer, value.isPassed)
        writer.name("isRated");      booleanAdapter.toJson(writer, value.isRated)
        writer.name("seconds");      intAdapter.toJson(writer, value.seconds)
        writer.name("tacticsProblemId"); longAdapter.toJson(writer, value.tacticsProblemId)
        writer.name("attemptId");    stringAdapter.toJson(writer, value.attemptId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attempt)"
}
