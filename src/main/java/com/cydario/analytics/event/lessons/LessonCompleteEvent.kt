/*
 * Describes the analytics event sent when a lesson finishes, holding the lesson identity, level,
 * score and pass flag. Callers read eventName and properties, and the property map is rebuilt on
 * each access from the immutable constructor values. equals, hashCode and toString give the class
 * value semantics over the same six fields.
 */
package com.cydario.analytics.event.lessons

import com.cydario.analytics.event.AnalyticsEvent

internal class LessonCompleteEvent(
    private val levelNumber: Int,
    private val score: Int,
    private val name: String,
    private val id: String,
    private val levelPiece: String,
    private val isPassed: Boolean,
) : AnalyticsEvent {

    override val eventName: String
        get() = "Lessons - Complete"
    /**
     * The "level" entry joins levelPiece and levelNumber with a space, so "A" and 3 give "A 3",
     * and both parts are also sent on their own.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "name" to name,
            "id" to id,
            "level" to "$levelPiece $levelNumber",
            "levelPiece" to levelPiece,
            "levelNumber" to levelNumber,
            "result.passed" to isPassed,
            "result.score" to score,
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonCompleteEvent) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (levelPiece != other.levelPiece) return false
        if (levelNumber != other.levelNumber) return false
        if (isPassed != other.isPassed) return false
        return score == other.score
    }

    /**
     * This uses the same fields as equals, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + levelPiece.hashCode()
        result = 31 * result + levelNumber
        result = 31 * result + isPassed.hashCode()
        result = 31 * result + score
        return result
    }

    override fun toString(): String {
        return "LessonCompleteEvent(name=$name, id=$id, levelPiece=$levelPiece, " +
                "levelNumber=$levelNumber, isPassed=$isPassed, score=$score)"
    }
}
