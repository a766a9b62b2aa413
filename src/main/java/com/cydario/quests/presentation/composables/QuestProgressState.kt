/*
 * Immutable display values for one quest progress row: its progress bar state, optional icon and
 * label, and click and visibility flags.
 */
package com.cydario.quests.presentation.composables

import com.cydario.utils_ui.compose.ProgressBarState

data class QuestProgressState(
    val title: String,
    val icon: Int?,
    val progressIcon: Int,
    val progressState: ProgressBarState,
    val progressLabel: Int?,
    val clickEnabled: Boolean,
    val progressSectionVisible: Boolean,
)
