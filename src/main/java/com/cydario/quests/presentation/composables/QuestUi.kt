/*
 * Maps a Quest's task type and reward state to what the quest list shows: its icon, localized
 * title, chest image, done label and progress bar state. Apart from the title's use of string
 * resources, each mapping depends only on the quest's own fields.
 */
package com.cydario.quests.presentation.composables

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydario.R
import com.cydario.api.model.QuestsDailyTaskType
import com.cydario.bots.model.Bot
import com.cydario.bots.model.getVisuals
import com.cydario.quests.model.Quest
import com.cydario.utils_ui.compose.ProgressBarState

@get:DrawableRes
val Quest.iconRes: Int
    get() = when (taskType) {
        // When botCode is missing, the code of Bot.QWERTY is used, so a beat-bot quest still
        // resolves an avatar.
        QuestsDailyTaskType.BEAT_BOT -> Bot.fromCode(botCode ?: Bot.QWERTY.code).getVisuals().botAvatarWithBackgroundRes
        QuestsDailyTaskType.PLAY_BOT -> R.drawable.quests_playvsbot
        QuestsDailyTaskType.SOLVE_PUZZLE,
        QuestsDailyTaskType.ATTEMPT_PUZZLE,
        -> R.drawable.quests_puzzles
        QuestsDailyTaskType.PLAY_FAST_GAME,
        QuestsDailyTaskType.WIN_FAST_GAME,
        -> R.drawable.ic_chess_clock
        QuestsDailyTaskType.COMPLETE_LESSON,
        QuestsDailyTaskType.OTHER,
        -> R.drawable.quests_complete_lesson
        QuestsDailyTaskType.WEEKLY_CHALLENGE -> R.drawable.quests_challenge_calendar
    }

@Suppress("CyclomaticComplexMethod")
fun Quest.getTitle(context: Context): String =
    when (taskType) {
        // A null botName is formatted as empty text.
        QuestsDailyTaskType.BEAT_BOT -> context.getString(R.string.beat_name_bot, botName ?: "")
        QuestsDailyTaskType.PLAY_BOT -> {
            // actionsCount is passed twice: first to pick the plural form, then as the format
            // argument. In English, 1 gives the singular text and 3 gives the plural text with 3
            // inserted.
            context.resources.getQuantityString(
                R.plurals.play_x_games_against_a_bot,
                actionsCount,
                actionsCount,
            )
        }
        QuestsDailyTaskType.SOLVE_PUZZLE -> context.resources.getQuantityString(
            R.plurals.solve_x_puzzles,
            actionsCount,
            actionsCount,
        )
        QuestsDailyTaskType.ATTEMPT_PUZZLE -> context.resources.getQuantityString(
            R.plurals.attempt_x_puzzles,
            actionsCount,
            actionsCount,
        )
        QuestsDailyTaskType.PLAY_FAST_GAME -> context.resources.getQuantityString(
            R.plurals.play_x_fast_games,
            actionsCount,
            actionsCount,
        )
        QuestsDailyTaskType.WIN_FAST_GAME -> context.resources.getQuantityString(
            R.plurals.win_x_fast_games,
            actionsCount,
            actionsCount,
        )
        QuestsDailyTaskType.COMPLETE_LESSON -> context.resources.getQuantityString(
            R.plurals.complete_x_lessons,
            actionsCount,
            actionsCount,
        )
        QuestsDailyTaskType.WEEKLY_CHALLENGE -> context.getString(R.string.weekly_challenge)
        QuestsDailyTaskType.OTHER -> "(not supported)"
    }

@DrawableRes
fun Quest.getChestIconRes(): Int {
    return when {
        // canClaimReward is checked first, so a quest that is both completed and claimable shows
        // the open chest. A completed quest that can no longer be claimed shows the empty chest,
        // and any other quest shows the closed one.
        canClaimReward -> R.drawable.quests_chest_nostroke_open
        isCompleted -> R.drawable.quests_chest_nostroke_empty
        else -> R.drawable.quests_chest_nostroke_closed
    }
}

@StringRes
fun Quest.getDoneLabelRes(): Int? {
    // Only a completed quest with no reward left to claim gets the done label, and every other
    // case returns null.
    return when {
        canClaimReward -> null
        isCompleted -> R.string.done
        else -> null
    }
}

/**
 * Not completed gives true, completed and claimable gives true, and only completed and not
 * claimable gives false.
 */
fun Quest.isInProgress(): Boolean = !(isCompleted && !canClaimReward)

fun Quest.toProgress(): ProgressBarState {
    // Progress runs from 0 to actionsCount: 3 of 5 actions gives progress 3f out of 5f. The
    // complete color applies exactly when isInProgress returns false.
    return ProgressBarState(
        from = 0f,
        progress = actionsDone.toFloat(),
        maxProgress = actionsCount.toFloat(),
        changeColorOnComplete = isCompleted && !canClaimReward,
    )
}
