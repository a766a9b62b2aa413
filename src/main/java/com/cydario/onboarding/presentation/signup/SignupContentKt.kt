/*
 * Builds the "who's this account for?" screen: a toolbar with a back arrow sits above a vertically
 * centered title and a row of two role buttons, one for a kid and one for a parent. Each button is
 * a 200 dp tall box with an image pinned to its bottom center and its label at top center. The kid
 * image comes from the caller as a drawable id; the parent image is a fixed drawable. A tap
 * reports UserType.KID or UserType.PARENT through onSelect, and the arrow calls onBack.
 */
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.compose.component.ArrowBackButton
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.ToolbarWithLogo
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.Dimens

    /**
     * Draws the fixed adult drawable through UserTypeIcon at the given height; the caller chooses
     * the height.
     */
    @Composable
    fun BoxScope.AdultIcon(height: Dp) {
        UserTypeIcon(R.drawable.ic_adult, height)
    }

    /**
     * The BoxScope receiver is what makes align available. The image sits 48 dp above the box's
     * bottom edge and is scaled with Fit into the given height. The null content description marks
     * it as decorative for accessibility services.
     */
    @Composable
    private fun BoxScope.UserTypeIcon(iconRes: Int, height: Dp) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 48.dp)
                .height(height),
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.Fit
        )
    }

    /**
     * The RowScope receiver enables weight(1f), so the two buttons split the row width equally.
     * The caller's image content is emitted before the text, so in the box the label is drawn on
     * top wherever the two overlap.
     */
    @Composable
    private fun RowScope.UserTypeButton(
        text: String,
        onClick: () -> Unit,
        content: @Composable BoxScope.() -> Unit
    ) {
        Button(
            modifier = Modifier
                .weight(1f)
                .height(200.dp),
            style = ButtonStyle.SECONDARY,
            contentPadding = PaddingValues(Dimens.buttonPadding),
            onClick = onClick,
            content = {
                content()
                ThemedText(text = text, modifier = Modifier.align(Alignment.TopCenter).padding(top = Dimens.buttonPadding))
            },
        )
    }

    /**
     * kind is a drawable resource id used for the kid image, not an enum or index. onSelect
     * receives the chosen role, and onBack is wired only to the toolbar arrow.
     */
    @Composable
    fun SignupScreen(kind: Int, onBack: () -> Unit, onSelect: (UserType) -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize()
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
            // spacedBy with CenterVertically keeps the title and the row a fixed gap apart and
            // centers them as one group in the space below the toolbar.
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(Dimens.screenPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.screenPadding, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ThemedText(
                    text = stringResource(R.string.whos_this_account_for_q),
                    style = AppTypography.titleStyle
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val string = stringResource(R.string.kid)
                    // Keying remember on onSelect keeps the same click lambda across
                    // recompositions and builds a new one only when the caller passes a different
                    // onSelect.
                    val onKidClick: () -> Unit = remember(onSelect) { { onSelect(UserType.KID) } }
                    UserTypeButton(
                        text = string,
                        onClick = onKidClick
                    ) {
                        // The kid image is drawn 135 dp tall and the adult image 145 dp, both at
                        // the same bottom offset.
                        UserTypeIcon(kind, 135.dp)
                    }
                    val string2 = stringResource(R.string.parent)
                    // Both actions share onSelect; each reports its own user type.
                    val onParentClick: () -> Unit = remember(onSelect) { { onSelect(UserType.PARENT) } }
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
