/*
 * Describes the analytics event sent when a lesson starts, carrying the same identity and level
 * values as the completion event but no score or result. The property map is rebuilt on every
 * read, and equals, hashCode and toString cover all four constructor values.
 */
package com.cydario.analytics.event.lessons

import com.cydario.analytics.event.AnalyticsEvent

internal class LessonStartEvent(
    private val name: String,
    private val id: String,
    private val levelPiece: String,
    private val levelNumber: Int,
) : AnalyticsEvent {
    override val eventName: String
        get() = "Lessons - Start"

    /**
     * As in the completion event, "level" is levelPiece and levelNumber joined by a space, so "A"
     * and 2 give "A 2".
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "name" to name,
            "id" to id,
            "level" to "$levelPiece $levelNumber",
            "levelPiece" to levelPiece,
            "levelNumber" to levelNumber,
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonStartEvent) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (levelPiece != other.levelPiece) return false
        return levelNumber == other.levelNumber
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + levelPiece.hashCode()
        result = 31 * result + levelNumber
        return result
    }

    override fun toString(): String {
        return "LessonStartEvent(name=$name, id=$id, levelPiece=$levelPiece, levelNumber=$levelNumber)"
    }
}
