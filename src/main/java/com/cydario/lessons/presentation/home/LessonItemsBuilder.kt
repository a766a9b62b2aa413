/*
 * Flattens lessons, in order, into display rows with one token per lesson. A LearnToPlayButtonItem
 * is added while no piece has been recorded yet, and a HeaderDisplayItem whenever a lesson's level
 * piece differs from the previous one. Each token's status comes from its completion and its level
 * against the current lesson, and its side of the list zigzags.
 */
package com.cydario.lessons.presentation.home

import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonListItem
import com.cydario.lessons.presentation.home.LessonsDisplayItem.HeaderDisplayItem
import com.cydario.lessons.presentation.home.LessonsDisplayItem.LearnToPlayButtonItem
import com.cydario.lessons.presentation.home.LessonsDisplayItem.TokenDisplayItem
import com.cydario.utils.user.LevelPiece

fun buildItems(
    lessons: List<LessonListItem>,
    currentLesson: LessonDetailsItem,
): ArrayList<LessonsDisplayItem> {
    val result = arrayListOf<LessonsDisplayItem>()
    var header: LevelPiece? = null
    var position: TokenPosition? = null
    for (lessonItem in lessons) {
        val output = mutableListOf<LessonsDisplayItem>()
        // An empty lessons list returns an empty result, with no button.
        if (header == null) {
            output += LearnToPlayButtonItem
        }
        val level = lessonItem.lesson.level
        if (level.piece != header) {
            output += HeaderDisplayItem(level.piece)
            header = level.piece
        }
        val completion = lessonItem.completion.status
        val tokenStatus =
            when {
                // PASSED wins even above the current level; otherwise lessons at or below it are
                // active, with progress shown only for in-progress or failed ones.
                completion == LessonCompletionStatus.PASSED -> {
                    LessonLevelTokenStatus.Passed
                }
                lessonItem.lesson.level <= currentLesson.lesson.level -> {
                    LessonLevelTokenStatus.Active(
                        progressAvailable = (
                            completion == LessonCompletionStatus.IN_PROGRESS ||
                                completion == LessonCompletionStatus.FAILED
                            ),
                        progress = lessonItem.completion.progress,
                    )
                }
                else -> {
                    LessonLevelTokenStatus.Locked
                }
            }
        // Odd numbers center; others alternate END then START, remembered only across non-center
        // tokens: numbers 1, 2, 3, 4 give CENTER, END, CENTER, START.
        val tokenPosition = when {
            level.number % 2 == 1 -> {
                TokenPosition.CENTER
            }
            position != TokenPosition.END -> {
                TokenPosition.END
            }
            else -> {
                TokenPosition.START
            }
        }
        if (tokenPosition != TokenPosition.CENTER) {
            position = tokenPosition
        }
        output += TokenDisplayItem(lessonItem.lesson.id, level, tokenStatus, lessonItem.lesson.name, tokenPosition)
        result += output
    }
    return result
}
