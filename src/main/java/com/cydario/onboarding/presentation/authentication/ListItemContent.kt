/*
 * AuthDialogContent puts AuthOptionsContent inside a horizontally padded Section and passes the
 * listener on as its email click handler. ParentalGateArithmeticInput draws one parental gate
 * option as a full-width button that shows a check or cross mark based on the view state.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.R
import com.cydario.onboarding.presentation.Section
import com.cydario.upgrade.parentalgate.ParentalGateViewModel
import com.cydario.utils_ui.compose.component.ButtonStyles
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.defaultPadding

@Composable
internal fun b0.j_2.AuthDialogContent(
    state: AuthenticationViewModel.AuthenticationState,
    listener: (Any?) -> Unit,
    scrollListener: (Any?) -> Unit,
) {
    Section(
        modifier = Modifier.padding(horizontal = defaultPadding),
        verticalArrangement = b0.e_2.o(defaultPadding, l1.c_2.a_2.i()),
        scrollListener = scrollListener,
    ) {
        AuthOptionsContent(
            state = state,
            onEmailClicked = listener,
        )
    }
}

@Composable
internal fun e0.t_2.ParentalGateArithmeticInput(
    torqueFragment: ParentalGateViewModel.ViewState,
    slideXOffset: Int,
    listener: (Any?) -> Unit,
) {
    // This is the option shown on this button, not necessarily the right answer, and an index
    // outside the options list throws.
    val correctAnswer = torqueFragment.data.question.options[slideXOffset]
    // A check shows only in DisplayingCorrectAnswer on the option equal to the answer, and a cross
    // only in DisplayingWrongAnswer on the selected option. With options [3, 5, 7], answer 5 and 7
    // selected wrongly, index 2 gets a cross and index 1 gets nothing.
    val isCorrectAnswerToBeDisplayed = torqueFragment is ParentalGateViewModel.ViewState.DisplayingCorrectAnswer &&
        torqueFragment.data.question.answer == correctAnswer
    val isWrongAnswerToBeDisplayed = torqueFragment is ParentalGateViewModel.ViewState.DisplayingWrongAnswer &&
        torqueFragment.selectedAnswer == correctAnswer
    TextButton(
        modifier = Modifier.fillMaxWidth(),
        text = correctAnswer.toString(),
        startDrawableId = when {
            isCorrectAnswerToBeDisplayed -> R.drawable.ic_mark_bold_check
            isWrongAnswerToBeDisplayed -> R.drawable.ic_mark_bold_cross
            else -> null
        },
        style = ButtonStyles.Type.Option,
        onClick = { listener(correctAnswer) },
    )
}
