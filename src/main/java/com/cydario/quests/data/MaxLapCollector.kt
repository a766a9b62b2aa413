package com.cydario.quests.data

import com.cydario.quests.model.Quest
import com.cydario.quests.model.filterDaily
import com.cydario.utils.LoadState

/**
 * Passes the largest remaining time among the loaded daily quests (or null if there are none) to the service.
 */
internal class MaxLapCollector(private val service: QuestsService, private val input: LoadState<List<Quest>>) {

    /**
     * A missing value in input counts as an empty list. With no daily quests the service gets
     * null, not zero.
     */
    fun collect() {
        service.showDailyQuestNotification(
            input.value
                .orEmpty()
                .filterDaily()
                .maxOfOrNull { quest ->
                    quest.timeRemaining
                },
        )
    }
}
