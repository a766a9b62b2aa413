/*
 * Builds the profile screen's top bar and a standalone stat cell. UserProfileHeader hands TopBar a
 * back button and PlayerInfoSection as its title, and reports the bar's height from the
 * size-change modifier. PlayerInfoSection places the avatar beside the username and, only when
 * ratingVisible holds, the rating. IconCounterRow shares no state with the header and centers an
 * icon beside a number.
 */
package com.cydario.profile.user.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.compose.AvatarImage
import com.cydario.utils_ui.compose.component.ArrowBackButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.TopBar
import com.cydario.utils_ui.compose.theme.heading
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.ratingValue
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.toolbarBackground

/**
 * The profile's top bar: back arrow, avatar, username and rating. It reports its measured height
 * in pixels through [onHeightMeasured], so the screen can pad its scrolling body below it.
 */
@Composable
fun UserProfileHeader(
    playerInfo: PlayerInfo,
    onBackClick: () -> Unit,
    onHeightMeasured: (Int) -> Unit = {},
) {
    // onSizeChanged calls back after the first layout and again only when the size changes, not on
    // every recomposition, and gives the height in pixels.
    TopBar(
        modifier = Modifier.onSizeChanged { onHeightMeasured(it.height) },
        backgroundColor = Color.toolbarBackground,
        navigationIcon = { ArrowBackButton(onBackClick) },
        title = { PlayerInfoSection(playerInfo) },
    )
}

/**
 * Title content. When ratingVisible is false the rating text is not composed at all, so the column
 * holds the username alone.
 */
@Composable
private fun PlayerInfoSection(playerInfo: PlayerInfo) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
        AvatarImage(null, playerInfo.avatar, 40.dp, 6.dp)
        Column {
            // maxLines = 1 keeps a long username on one line instead of making the bar taller.
            ThemedText(text = playerInfo.username, color = Color.textPrimary, style = TextStyle.heading, maxLines = 1)
            if (playerInfo.ratingVisible) {
                ThemedText(text = playerInfo.rating.toString(), color = Color.textPrimary)
            }
        }
    }
}

/** One stat cell: the icon [drawable] with [counter] beside it. */
@Composable
fun IconCounterRow(@DrawableRes drawable: Int, counter: Int, modifier: Modifier = Modifier) {
    // fillMaxWidth with a centered spacedBy keeps the icon and number together as a pair in the
    // middle of whatever width the caller gives the cell.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // A null contentDescription makes the icon decorative for accessibility, so only the
        // counter text is read.
        Image(painterResource(drawable), contentDescription = null, modifier = Modifier.size(24.dp))
        ThemedText(text = counter.toString(), color = Color.textPrimary, style = TextStyle.ratingValue)
    }
}
