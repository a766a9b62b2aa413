/*
 * Builds the app's bottom navigation bar in Compose. The destination-based BottomBar turns each
 * TopLevelDestination into a label and an icon and works out its place in the row. It hands each
 * one to BottomBarItem inside an equal-width cell, and adds a NotificationDot for tabs found in
 * navGraphDestinations. BottomBarLayout only fixes the padding and forwards to the general
 * BottomBar overload, which draws an optional divider and a coloured row. Taps never change the
 * selection here: they call onNavigate, and the highlight follows whatever
 * currentTopLevelDestination the caller passes back in.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils.navigation.TopLevelDestination
import com.cydario.utils_ui.coloredShadow
import com.cydario.utils_ui.compose.theme.SpacingRegular
import com.cydario.utils_ui.compose.theme.SpacingSmall
import com.cydario.utils_ui.compose.theme.TextStyleRegular
import com.cydario.utils_ui.compose.theme.TextStyleSmall
import com.cydario.utils_ui.compose.theme.navSelected
import com.cydario.utils_ui.compose.theme.navUnselected
import com.cydario.utils_ui.compose.theme.selectedBackground
import androidx.compose.ui.unit.Dp
import com.cydario.utils_ui.compose.theme.bottomBarBackground
import com.cydario.utils_ui.compose.theme.highlight
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * Items are drawn in the order of navigationTabs. A null currentTopLevelDestination leaves every
 * item unselected, and an empty list gives an empty bar.
 */
@Composable
fun BottomBar(
    modifier: Modifier,
    navigationTabs: List<TopLevelDestination>,
    navGraphDestinations: Set<TopLevelDestination>,
    currentTopLevelDestination: TopLevelDestination?,
    onNavigate: (TopLevelDestination) -> Unit,
) {
    BottomBarLayout(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = SpacingRegular,
            top = SpacingRegular,
            end = SpacingRegular,
            bottom = SpacingSmall,
        ),
        content = {
            navigationTabs.forEachIndexed { index, tab ->
                val (label, icon) = when (tab) {
                    // This when is used as a value, so it must cover every TopLevelDestination; a
                    // new destination will not compile until it gets a label string and an icon
                    // here.
                    TopLevelDestination.PUZZLES -> R.string.puzzles to R.drawable.ic_nav_puzzles
                    TopLevelDestination.PLAY -> R.string.play to R.drawable.ic_nav_play
                    TopLevelDestination.LEARN -> R.string.learn to R.drawable.ic_nav_learn
                    TopLevelDestination.BOTS -> R.string.bots to R.drawable.ic_nav_bot
                    TopLevelDestination.AVATAR -> R.string.me to R.drawable.ic_nav_me
                }
                // weight(1f) gives each cell an equal share of the row's width, which works
                // because the content lambda runs in the Row's RowScope.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    val selected = tab == currentTopLevelDestination
                    BottomBarItem(
                        icon = icon,
                        label = label,
                        modifier = Modifier,
                        position = when {
                            // Tabs in the first half are LEFT, a CENTER tab exists only for an odd
                            // count, and the rest are RIGHT. With 5 tabs, size / 2 = 2, so indices
                            // 0–1 are LEFT, 2 is CENTER and 3–4 are RIGHT. With 4 tabs, 0–1 are
                            // LEFT and 2–3 are RIGHT.
                            index < navigationTabs.size / 2 -> BarItemPosition.LEFT
                            navigationTabs.size % 2 != 0 && index == navigationTabs.size / 2 -> BarItemPosition.CENTER
                            else -> BarItemPosition.RIGHT
                        },
                        onClick = { onNavigate(tab) },
                        selected = selected,
                    )

                    // Box children stack in order, so the dot is drawn on top of the item and
                    // centred in the cell like it. On the selected tab it is shifted 4 dp left and
                    // up.
                    if (tab in navGraphDestinations) {
                        NotificationDot(
                            modifier = when (selected) {
                                true -> Modifier.offset((-4).dp, (-4).dp)
                                false -> Modifier
                            },
                            size = 16.dp,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws one tab as a rounded tile. Selection adds a coloured shadow and fill, a tilted and raised
 * icon with its own shadow, and the selected text colour.
 */
@Composable
private fun BottomBarItem(
    icon: Int,
    label: Int,
    modifier: Modifier,
    selected: Boolean,
    position: BarItemPosition,
    onClick: () -> Unit,
) {
    val screenInfo = rememberWindowConfiguration()
    // Narrow portrait screens get a smaller item
    val compact = screenInfo.orientation == WindowOrientation.PORTRAIT && screenInfo.width < 360.dp
    val itemHeight = if (compact) 60.dp else 68.dp
    val textStyle = if (compact) TextStyleSmall else TextStyleRegular
    val labelBottomPadding = if (compact) 0.dp else 2.dp
    val shape = RoundedCornerShape(12.dp)

    val backgroundModifier = if (selected) {
        Modifier
            .coloredShadow(shape, Color(0x8048A818), 10.dp, 4.dp, offsetY = 2.dp)
            .background(Color.selectedBackground, shape)
    } else {
        Modifier
    }
    // The selected icon is lifted above the item
    val iconModifier = if (selected) {
        Modifier
            .graphicsLayer {
                // The rotation is -10 degrees for LEFT items, +10 for RIGHT items and 0 for
                // CENTER.
                rotationZ = when (position) {
                    BarItemPosition.LEFT -> -10f
                    BarItemPosition.CENTER -> 0f
                    BarItemPosition.RIGHT -> 10f
                }
            }
            .offset(
                0.dp,
                when (position) {
                    BarItemPosition.LEFT, BarItemPosition.RIGHT -> (-3).dp
                    // The CENTER icon rises 6 dp, twice the 3 dp of the side icons.
                    BarItemPosition.CENTER -> (-6).dp
                },
            )
            .coloredShadow(shape, Color(0x8048A818), 10.dp, 4.dp, offsetY = 2.dp)
    } else {
        Modifier
    }
    val textModifier = if (selected) {
        Modifier.padding(bottom = 2.dp)
    } else {
        Modifier
    }
    val textColor = if (selected) {
        Color.navSelected
    } else {
        Color.navUnselected
    }

    Box(
        modifier = Modifier.height(itemHeight).then(backgroundModifier),
        contentAlignment = Alignment.Center,
    ) {
        // This empty Box fills the tile and takes the click. clip(shape) keeps the ripple inside
        // the 12 dp rounded corners, and because it is declared first it lies under the icon and
        // label.
        Box(
            modifier = Modifier
                .fillMaxSize(1.0f)
                .clip(shape)
                .clickable(
                    interactionSource = null,
                    indication = defaultRipple(),
                    onClick = onClick,
                ),
        )
        // spacedBy with CenterVertically keeps the icon and label SpacingSmall apart and centres
        // the pair as a group in the tile.
        Column(
            modifier = Modifier
                .fillMaxSize(1.0f)
                .padding(bottom = labelBottomPadding)
                .padding(horizontal = SpacingSmall),
            verticalArrangement = Arrangement.spacedBy(SpacingSmall, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp).then(iconModifier),
            )
            // The label is held to one line and cut with an ellipsis, so a long string cannot make
            // the item taller.
            ThemedText(
                text = stringResource(label),
                modifier = textModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = textColor,
                style = textStyle,
            )
        }
    }
}

/** The bar's container: a row of items on the bar colour, padded by [contentPadding]. */
@Composable
private fun BottomBarLayout(
    modifier: Modifier,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    // This call has no navigationTabs argument, so it resolves to the general BottomBar overload
    // below, with showDivider left true and elevation left at 0 dp.
    BottomBar(modifier = modifier, contentPadding = contentPadding, content = content)
}

/**
 * A bar along the bottom of a screen on [containerColor], raised by [elevation], with its items in
 * a row that share the width.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.bottomBarBackground,
    elevation: Dp = 0.dp,
    showDivider: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable RowScope.() -> Unit,
) {
    // The shadow wraps the whole bar with square corners and takes elevation as its blur radius.
    Column(modifier = modifier.fillMaxWidth().coloredShadow(RoundedCornerShape(0.dp), blurRadius = elevation)) {
        if (showDivider) {
            // The 1 dp divider sits above the Row, so neither containerColor nor contentPadding
            // applies to it.
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color.navUnselected))
        }
        Row(
            modifier = Modifier.fillMaxWidth().background(containerColor).padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

/** A round dot that tells of something new on a tab. */
@Composable
private fun NotificationDot(modifier: Modifier, size: Dp) {
    // RoundedCornerShape(50) rounds each corner by 50 percent, which turns the square Box of the
    // given size into a circle.
    Box(modifier = modifier.size(size).background(Color.highlight, RoundedCornerShape(50)))
}
