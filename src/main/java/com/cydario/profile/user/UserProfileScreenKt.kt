/*
 * Lays out the user profile as a header drawn over a scrolling body. The body is padded at the top
 * by the header's measured height, so its content starts below the header. The header reports its
 * height in pixels through a callback into state held by UserProfile, and the body converts that
 * height to dp. The body shows rating and star stats, an optional upgrade button and a My Games
 * button, and each button calls the handler supplied by the caller.
 */
package com.cydario.profile.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.profile.user.composables.renderStats
import com.cydario.profile.user.composables.UserProfileHeader
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.upgradeButtonText

@Composable
internal fun UserProfile(
    state: UserProfileViewModel.State,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onSignupClick: () -> Unit,
    onMyGamesClick: () -> Unit,
) {
    // The body is emitted before the header, so the Box draws the header on top of the body.
    Box(modifier = modifier.background(Color.screenBackground)) {
        // Height of the header in pixels, used to offset the scrolling content below it
        val headerHeight = remember { mutableIntStateOf(0) }
        UserProfileBody(
            headerHeight = headerHeight.intValue,
            state = state,
            onSignupClick = onSignupClick,
            onMyGamesClick = onMyGamesClick,
        )
        // The callback stores the measured height, and a change recomposes the body with the new
        // top offset. The height starts at 0, so the first frame has no header offset until the
        // header reports its size.
        UserProfileHeader(
            state.userMetadata.playerInfo,
            onBackClick,
            { headerHeight.intValue = it },
        )
    }
}

@Composable
private fun UserProfileBody(
    headerHeight: Int,
    state: UserProfileViewModel.State,
    onSignupClick: () -> Unit,
    onMyGamesClick: () -> Unit,
) {
    // Keeps the last button clear of the system navigation bar.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val scrollState = rememberScrollState()
    // Both padding calls come after verticalScroll, so they pad inside the scrolled content and
    // scroll away with it. Top space is verticalPadding plus the header height, so a 200 px header
    // at density 2.0 adds 100 dp. Bottom space is verticalPadding plus the navigation bar inset.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(vertical = LayoutDimensions.verticalPadding)
            .padding(
                top = with(LocalDensity.current) { headerHeight.toDp() },
                bottom = bottomPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(LayoutDimensions.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fills the stat row from the live, slow and puzzle ratings and the star balance from
        // rewards.
        renderStats(
            fastChessCount = state.userMetadata.liveRating,
            slowChessCount = state.userMetadata.slowRating,
            puzzleCount = state.userMetadata.puzzlesRating,
            starCount = state.rewardsBalance.stars,
        )
        // The upgrade button appears only while an upgrade is available. The My Games button is
        // always shown.
        if (state.userMetadata.upgradeAvailable) {
            // Width is capped at maxContentWidth on wide screens and fills the screen below that.
            // The horizontal padding then insets the button within that width. The label comes
            // from the upgrade call-to-action in state.
            TextButton(
                modifier = Modifier
                    .widthIn(max = maxContentWidth)
                    .fillMaxWidth()
                    .padding(horizontal = LayoutDimensions.horizontalPadding),
                text = state.upgradeCta.upgradeButtonText.resolveComposable(),
                style = ButtonStyle.PRIMARY,
                onClick = { onSignupClick() },
            )
        }
        // Uses the same sizing as the upgrade button but keeps the default button style.
        TextButton(
            modifier = Modifier
                .widthIn(max = maxContentWidth)
                .fillMaxWidth()
                .padding(horizontal = LayoutDimensions.horizontalPadding),
            text = stringResource(R.string.my_games),
            onClick = onMyGamesClick,
        )
    }
}
