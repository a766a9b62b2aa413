package com.cydario.gamereview.review.model

import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Color2
import com.cydario.gamereview.applyBonuses
import app.game.proto.GameReview

/**
 * Only moves by playerColor are counted. A missing review adds nothing, and neither does a move
 * whose classification is absent or maps to null. The tallies then pass through applyBonuses.
 */
internal fun GameReview.countByClassification(playerColor: Color2): Map<Classification, Int> {
    return review
        ?.playedMoves
        .orEmpty()
        .filter { it.movedColor.value == playerColor.intVal }
        .mapNotNull { it.playedMove?.moveClassification?.toMoveClassification() }
        .groupingBy { it }
        .eachCount()
        // Every class with its count, 0 too, as the quick analysis hands them: applyBonuses adds good moves and
        // inaccuracies onto the Excellent and Mistake counts it is given.
        .let { counts -> Classification.entries.associateWith { counts[it] ?: 0 } }
        .applyBonuses()
}
