/*
 * Calling the object runs one of three composable contents chosen by kind, each reading arg as the
 * type its branch needs: kind 0 shows a centred message with a close button, kind 1 shows a
 * UserProfileFragment's ScreenContent, and any other kind shows an UpgradeFragment2's
 * PremiumMembershipScreen.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.profile.user.UserProfileFragment
import com.cydario.upgrade.presentation.UpgradeFragment2
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.bodyTextStyle
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.util.screenPadding

// Composable content shared by several screens; [kind] selects which one and [arg] is its input.
class ComposeLambda(val kind: Int, val arg: Any) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 falls to the else branch, and arg must match the type cast in
        // the chosen branch or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onCloseClicked = arg as () -> Unit
                Box(
                    modifier = Modifier,
                ) {
                    // Box stacks children in declaration order, so the text is drawn first and the
                    // close button, declared after it, draws on top where they overlap.
                    ThemedText(
                        text = stringResource(R.string.both_players_need_to_move_twice_for_game_review),
                        modifier = Modifier.screenPadding(),
                        color = Color.textPrimary,
                        style = bodyTextStyle.copy(textAlign = TextAlign.Center),
                    )
                    CloseButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(
                                x = 24.dp,
                                y = (-24).dp,
                            ),
                        onClick = onCloseClicked,
                    )
                }
            }
            1 -> (arg as UserProfileFragment).ScreenContent()
            else -> (arg as UpgradeFragment2).PremiumMembershipScreen()
        }
    }
}
