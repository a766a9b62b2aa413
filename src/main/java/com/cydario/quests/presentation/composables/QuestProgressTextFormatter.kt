/*
 * Builds a quest's localized remaining-time text by converting timeRemaining to Int and passing
 * the resulting plural resource and count to the formatter.
 */
package com.cydario.quests.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.cydario.quests.model.Quest
import com.cydario.utils.pluralForDuration

@Composable
fun Quest.describeQuestProgress(): String {
    val pluralData = pluralForDuration(timeRemaining.toInt())
    // The count is passed twice, once to choose the plural form and once as the format argument.
    return pluralStringResource(pluralData.pluralRes, pluralData.value, pluralData.value)
}
