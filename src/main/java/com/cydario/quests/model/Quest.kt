/*
 * Holds one quest's progress and reward state, with completion derived from the action counts.
 */
package com.cydario.quests.model

import com.cydario.api.model.QuestsDailyTaskType

data class Quest(
    val id: String,
    val questType: QuestType,
    val taskType: QuestsDailyTaskType,
    val stars: Int,
    val timeRemaining: Long,
    val actionsCount: Int,
    val actionsDone: Int,
    val canClaimReward: Boolean,
    val botCode: String?,
    val botName: String?,
) {
    /**
     * True once actionsDone reaches actionsCount, so 3 of 3 and 4 of 3 both count, and a count of
     * 0 is complete from the start.
     */
    val isCompleted: Boolean
        get() = actionsDone >= actionsCount

    companion object {
        fun copyWithoutClaim(quest: Quest): Quest {
            return quest.copy(canClaimReward = false)
        }
    }
}
