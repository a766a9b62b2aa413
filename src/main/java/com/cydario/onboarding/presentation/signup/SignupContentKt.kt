package com.cydario.onboarding.presentation.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.bots.presentation.BotsModifiers
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.compose.component.ArrowBackButton
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.ToolbarWithLogo
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.Dimens
import v2.r1_2

    @Composable
    fun BoxScope.AdultIcon(height: Dp) {
        UserTypeIcon(R.drawable.ic_adult, height)
    }

    @Composable
    private fun BoxScope.UserTypeIcon(iconRes: Int, height: Dp) {
        // The image has no content description because the button label carries the text. Icons
        // sit at the bottom with 48dp of space below them.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(l1.c_2.a_2.b())
                .padding(bottom = 48.dp)
                .height(height),
            alignment = l1.c_2.a_2.b(),
            contentScale = j2.h_2.a_2.c()
        )
    }

    @Composable
    private fun RowScope.UserTypeButton(
        text: String,
        onClick: () -> Unit,
        content: @Composable BoxScope.() -> Unit
    ) {
        // weight(1f) splits the row evenly between the two buttons. The fixed 200dp height keeps
        // both buttons the same size whatever icon height they hold.
        Button(
            modifier = Modifier
                .weight(1f)
                .height(200.dp),
            buttonStyle = ButtonStyle.SECONDARY,
            contentPadding = PaddingValues(Dimens.buttonPadding),
            onClick = onClick,
            content = content,
            label = { ThemedText(text = text) }
        )
    }

    @Composable
    fun SignupScreen(kind: Int, onBack: () -> Unit, onSelect: (UserType) -> Unit) {
        Column(
            modifier = z_2.c(Modifier, 1.0f)
                .background(AppTheme.screenBackground)
        ) {
            ToolbarWithLogo(
                backgroundColor = AppTheme.screenBackground,
                actions = {
                    ArrowBackButton(
                        onClick = onBack
                    )
                }
            )
            Column(
                modifier = z_2.c(Modifier, 1.0f)
                    .padding(Dimens.screenPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.screenPadding, l1.c_2.a_2.i()),
                horizontalAlignment = l1.c_2.a_2.g()
            ) {
                ThemedText(
                    text = stringResource(R.string.whos_this_account_for_q),
                    style = r1_2.b(AppTypography.titleStyle, 0L, null, 16744447)
                )
                Row(
                    modifier = BotsModifiers.rowModifier(Modifier, 0.0f, 1, 1.0f),
                    verticalAlignment = l1.c_2.a_2.a()
                ) {
                    val string = stringResource(R.string.kid)
                    // Keyed on onSelect, so the click action is rebuilt only when the callback
                    // changes, not on every recomposition.
                    val onKidClick: () -> Unit = remember(onSelect) { SelectOptionAction(0, onSelect) }
                    UserTypeButton(
                        text = string,
                        onClick = onKidClick
                    ) {
                        // The kid icon is 135dp tall and the adult icon 145dp, so the adult figure
                        // stands slightly taller.
                        UserTypeIcon(kind, 135.dp)
                    }
                    val string2 = stringResource(R.string.parent)
                    // Both actions receive 0 and the same onSelect. Only their class decides which
                    // user type they report.
                    val onParentClick: () -> Unit = remember(onSelect) { SelectParentAction(0, onSelect) }
                    UserTypeButton(
                        text = string2,
                        onClick = onParentClick
                    ) {
                        AdultIcon(145.dp)
                    }
                }
            }
        }
    }
