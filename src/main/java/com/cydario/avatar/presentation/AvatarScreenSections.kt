/*
 * Lays out the avatar screen's sections in Compose; each reads only from an AvatarShopScreenState
 * and reports taps through callbacks rather than changing state itself. The shop looks up the
 * selected section's CategoryState in the current tab's section map. It then switches the lower
 * area between nothing, a retry button, a loading animation and the item grid. Highlights follow
 * indices held in the state: the selected colour, and the previewed item ahead of the selected
 * one. The preview composables show the displayed avatar, board or coach, and the coach list and
 * coach button pass the chosen PieceType back out.
 */
package com.cydario.avatar.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.presentation.composables.AvatarAnimation
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.avatar.presentation.composables.CoachAnimation
import com.cydario.avatar.presentation.composables.GridContentFunction
import com.cydario.avatar.presentation.composables.SelectedCoachButton
import com.cydario.avatar.presentation.composables.rememberAvatarState
import com.cydario.utils.coach.PieceType
import com.cydario.utils_ui.compose.component.ButtonSize
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.rememberRemoteImagePainter

/**
 * The sections that AvatarScreen lays out: the avatar, board and coach previews, the shop with its
 * tabs, sections, colours and items, and the coach list.
 */

private val selectedBorder = Color(0xFF81B64C)
/**
 * Alpha 0x33 is 51 of 255, so cells are white at about 20% opacity over whatever lies behind them.
 */
private val cellBackground = Color(0x33FFFFFF)

/** The animated avatar as the state shows it; the trigger picks the outfit pose to play. */
@Composable
internal fun AvatarPreview(state: AvatarShopScreenState, trigger: AvatarTrigger, animationController: AvatarViewModel) {
    // The remembered avatar state is updated on each recomposition, so the animation gets the
    // latest displayed avatar and trigger without being recreated.
    val avatarState = rememberAvatarState()
    avatarState.updateAvatar(state.displayedAvatar)
    avatarState.section = trigger
    // An aspect ratio of 0.75 makes the width three quarters of the height, so 200dp tall gives
    // 150dp wide.
    AvatarAnimation(avatarState, Modifier.fillMaxHeight().aspectRatio(0.75f), viewModel = animationController)
}

/** The displayed board with the displayed piece set on it, shown once both are known. */
@Composable
internal fun BoardPreview(state: AvatarShopScreenState) {
    // With no displayed board theme the composable returns before drawing anything.
    val board = state.displayedChessboardTheme ?: return
    // A failed remote load falls back to the bg_basic_navigation drawable.
    Image(
        painter = rememberRemoteImagePainter(data = board.preview.url, errorImage = R.drawable.bg_basic_navigation),
        contentDescription = null,
        modifier = Modifier.fillMaxHeight().aspectRatio(1f).padding(8.dp),
    )
}

/** The selected coach, animated. */
@Composable
internal fun CoachPreview(state: AvatarShopScreenState) {
    CoachAnimation(coach = state.selectedCoach, modifier = Modifier.fillMaxHeight())
}

/** Every coach; the selected one is shown disabled, a tap on another selects it. */
@Composable
internal fun CoachList(state: AvatarShopScreenState, onCoachSelected: (PieceType) -> Unit) {
    // The grid always has three columns whatever the width, so cells widen with the screen rather
    // than new columns being added.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The grid's cells come from GridContentFunction, applied to this grid scope with the
        // selected coach and the callback.
        GridContentFunction(0, state.selectedCoach, onCoachSelected).invoke(this)
    }
}

/** The selected coach beside the avatar; a tap moves on to the next coach. */
@Composable
internal fun AvatarCoachSection(state: AvatarShopScreenState, onCoachSelected: (PieceType) -> Unit) {
    // SelectedCoachButton works out the next coach itself: the index after the current one, modulo
    // the number of PieceType entries. A tap on the last coach therefore reports the first.
    SelectedCoachButton(coach = state.selectedCoach, modifier = Modifier.height(96.dp), onSelect = onCoachSelected)
}

/**
 * The shop: a tab row, the selected tab's sections, the colours of a section that has them, and
 * the section's items. A tap on an item previews it; its price button buys it.
 */
@Composable
internal fun AvatarShop(
    state: AvatarShopScreenState,
    onShopSectionSelected: (AvatarTab) -> Unit,
    onSectionSelected: (AvatarItemCategory) -> Unit,
    onColorSelected: (AvatarItemColor) -> Unit,
    onShopItemSelected: (AvatarShopDisplayItem) -> Unit,
    onShopItemButtonClicked: (AvatarShopDisplayItem) -> Unit,
    onErrorRetry: () -> Unit,
) {
    val shopState = state.shopState
    val sections = shopState.avatarSectionsForTab
    val selectedSection = shopState.selectedSection
    // This is null when no section is selected, or when the selected one is not a key of the
    // current tab's map; the item area then stays empty.
    val categoryState = selectedSection?.let { sections[it] }
    Column(modifier = Modifier.fillMaxSize()) {
        // With a single available tab the tab row is not shown at all.
        if (shopState.availableShopCategories.size > 1) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The selected tab gets the PRIMARY style and every other tab SECONDARY. A tap
                // only reports the tab; the style changes once the state does.
                itemsIndexed(shopState.availableShopCategories) { _, tab ->
                    TextButton(
                        modifier = Modifier,
                        label = stringResource(tab.labelRes),
                        buttonStyle = if (tab == shopState.selectedShopCategory) ButtonStyle.PRIMARY else ButtonStyle.SECONDARY,
                        size = ButtonSize.Compact,
                        onClick = { onShopSectionSelected(tab) },
                    )
                }
            }
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Sections appear in the map's key iteration order.
            itemsIndexed(sections.keys.toList()) { _, section ->
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(cellBackground)
                        .then(if (section == selectedSection) Modifier.border(2.dp, selectedBorder, CircleShape) else Modifier)
                        .clickable { onSectionSelected(section) },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(painter = painterResource(section.iconRes), contentDescription = null, modifier = Modifier.size(28.dp))
                    // A small red dot marks the sections listed in badgeSections.
                    if (section in shopState.badgeSections) {
                        Box(Modifier.align(Alignment.TopEnd).size(10.dp).background(Color.Red, CircleShape))
                    }
                }
            }
        }
        // Only Appearance category states have colours, so other sections skip this row.
        if (categoryState is CategoryState.Appearance) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The selected colour is matched by position, so selectedColorIndex must index
                // this same colors list.
                itemsIndexed(categoryState.colors) { index, color ->
                    Image(
                        painter = rememberRemoteImagePainter(data = color.thumbnail.url, errorImage = R.drawable.ic_avatar_default),
                        contentDescription = color.code,
                        modifier = Modifier
                            .size(itemSize)
                            .clip(CircleShape)
                            .then(
                                if (index == categoryState.selectedColorIndex) Modifier.border(2.dp, selectedBorder, CircleShape) else Modifier
                            )
                            .clickable { onColorSelected(color) },
                    )
                }
            }
        }
        // A weight of 1 gives this box all the height the rows above leave, so the grid scrolls
        // within it.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Branch order matters: a state flagged as both errored and loading shows the retry
            // button. Items show only when neither flag is set.
            when {
                categoryState == null -> Unit
                categoryState.hasError -> TextButton(
                    modifier = Modifier.align(Alignment.Center),
                    label = stringResource(R.string.retry),
                    onClick = onErrorRetry,
                )
                categoryState.isLoading -> LoadingAnimation(modifier = Modifier.align(Alignment.Center))
                else -> ShopItemGrid(categoryState, onShopItemSelected, onShopItemButtonClicked)
            }
        }
    }
}

/**
 * Lays out the category's items in a grid. Each item is a thumbnail cell, plus a price button for
 * items that cost something.
 */
@Composable
private fun ShopItemGrid(
    categoryState: CategoryState,
    onShopItemSelected: (AvatarShopDisplayItem) -> Unit,
    onShopItemButtonClicked: (AvatarShopDisplayItem) -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    // The columns adapt: as many fit as the width allows at a minimum of previewSize each, and
    // they share out the spare width.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(previewSize),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(categoryState.items) { index, displayItem ->
            val item = displayItem.item
            // A previewed item takes the highlight; a previewedItemIndex of -1 means none, and the
            // selected item is highlighted instead. With previewed 2 and selected 5, only cell 2
            // has the border; with previewed -1, cell 5 does.
            val highlighted = index == categoryState.previewedItemIndex ||
                (categoryState.previewedItemIndex == -1 && index == categoryState.selectedItemIndex)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(shape)
                        .background(cellBackground)
                        .then(if (highlighted) Modifier.border(2.dp, selectedBorder, shape) else Modifier)
                        .clickable { onShopItemSelected(displayItem) },
                    contentAlignment = Alignment.Center,
                ) {
                    // A missing or failed thumbnail falls back to ic_avatar_default.
                    Image(
                        painter = rememberRemoteImagePainter(data = item.thumbnail.url, errorImage = R.drawable.ic_avatar_default),
                        contentDescription = item.code,
                        modifier = Modifier.fillMaxSize().padding(4.dp),
                    )
                    // The loading animation is drawn over the thumbnail inside the same box.
                    if (displayItem.isLoading) LoadingAnimation()
                    // A red dot in the top corner marks new items.
                    if (displayItem.isNew) {
                        Box(Modifier.align(Alignment.TopEnd).padding(4.dp).size(10.dp).background(Color.Red, CircleShape))
                    }
                }
                // Owned and free items need no button: a tap on the item equips them.
                if (!item.isPurchased && !item.free) {
                    // Stars take precedence over gems: stars 3 shows ★ and 3, while stars 0 with
                    // gems 120 shows 120.
                    TextButton(
                        modifier = Modifier.padding(top = 4.dp),
                        // A no-break space keeps "★" and the price one word: the button is as wide as its label's longest word.
                        label = if (item.stars > 0) "★\u00A0${item.stars}" else "${item.gems}",
                        size = ButtonSize.Compact,
                        onClick = { onShopItemButtonClicked(displayItem) },
                    )
                }
            }
        }
    }
}
