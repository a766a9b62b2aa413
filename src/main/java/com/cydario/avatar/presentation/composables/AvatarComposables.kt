/*
 * Compose UI for an avatar shop: a row of category tabs above an adaptive grid of square avatar
 * cards. A category's grid can start with a full-width horizontal row of colour swatches, and a
 * footer is laid over the bottom of the grid. AvatarScreen picks the current category's state and
 * hands it to AvatarItemContent, which fills AvatarSurface and keeps the grid scrolled to the
 * selected item. avatarItem derives one PurchaseState per card from its asset and the wallet, and
 * that value drives the dimming, the tinted highlight, the corner icon and the bottom button.
 * Apart from scroll states and the measured footer height, state comes in through parameters and
 * clicks go back out through callbacks.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.cydario.R
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarCategory
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.PurchaseState
import com.cydario.avatar.model.UserWalletState
import com.cydario.avatar.model.purchaseStateFor
import com.cydario.avatar.presentation.GridCellMinSize
import com.cydario.avatar.presentation.ItemSize
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.PainterIcon
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.component.rippleIndication as appRipple
import com.cydario.utils_ui.compose.negativePadding
import com.cydario.utils_ui.compose.shimmer
import com.cydario.utils_ui.compose.theme.AppColors
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Radius
import com.cydario.utils_ui.compose.theme.defaultCornerRadius
import com.cydario.utils_ui.compose.theme.itemOverlay
import com.cydario.utils_ui.compose.theme.mediumPadding
import com.cydario.utils_ui.compose.theme.panelBackground
import com.cydario.utils_ui.compose.theme.selectedSwatchColor
import com.cydario.utils_ui.compose.theme.swatchColor
import com.cydario.utils_ui.compose.theme.tinyPadding
import com.cydario.utils_ui.dropShadow

/**
 * Edge length of the purchase-state icons drawn by purchaseStateIcon.
 */
private val avatarSize = 40.dp

@Composable
fun avatarItem(
    item: AvatarShopDisplayItem,
    walletState: UserWalletState,
    isOwner: Boolean,
    ownBadgeOnly: Boolean,
    onClick: (Int) -> Unit,
    onBuyClick: (AvatarShopDisplayItem) -> Unit,
    onSelectClick: (AvatarShopDisplayItem) -> Unit,
) {
    // purchaseStateFor is rerun only when the asset or the wallet state changes, not on every
    // recomposition, and its result feeds every purchase-related layer below.
    val purchaseState = remember(item.avatarAsset, walletState) {
        item.avatarAsset.purchaseStateFor(walletState)
    }
    val shape = RoundedCornerShape(Radius.medium)

    // The layers of a selected item are raised above its neighbours.
    val baseLayer = Modifier.zIndex(if (ownBadgeOnly) 1f else 0f)
    // With ownBadgeOnly false all four layers are 0, so the children draw in declaration order.
    // With it true the popup (2) sits under the card (3), which sits under the badges and button
    // (4).
    val popupLayer = Modifier.zIndex(if (ownBadgeOnly) 2f else 0f)
    val cardLayer = Modifier.zIndex(if (ownBadgeOnly) 3f else 0f)
    val badgeLayer = Modifier.zIndex(if (ownBadgeOnly) 4f else 0f)

    // aspectRatio(1f) makes the cell square, using the width its grid column gives it.
    Box(Modifier.aspectRatio(1f).then(baseLayer)) {
        if (ownBadgeOnly) {
            SelectedAvatarPopup(purchaseState, popupLayer, onClick) {
                onSelectClick(item)
            }
        } else {
            // LaunchedEffect(Unit) runs once when this branch enters composition. So onClick(0)
            // fires when the card first appears with ownBadgeOnly false, or when ownBadgeOnly
            // turns false, and not on every recomposition.
            LaunchedEffect(Unit) {
                onClick(0)
            }
        }

        // This overlay box and the card below both use cardLayer, so at equal z the card, declared
        // later, draws over it.
        if (isOwner || ownBadgeOnly) {
            Box(
                Modifier
                    .fillMaxSize()
                    .then(cardLayer)
                    .applyPurchaseOverlay(purchaseState)
            )
        }

        // Modifier order matters here: the shadow is drawn first, the background fills the shape,
        // and clip keeps the ripple and content inside the rounded corners. The loading/error tint
        // is laid over the clipped area. Tapping the card calls onBuyClick, not onSelectClick.
        Box(
            Modifier
                .fillMaxSize()
                .then(cardLayer)
                .dropShadow(shape = shape, offsetY = 4, offsetX = 0)
                .background(AppColors.itemBackground, shape)
                .clip(shape)
                .clickable(
                    interactionSource = null,
                    indication = appRipple(),
                ) {
                    onBuyClick(item)
                }
                .then(
                    if (item.isLoading || item.isError) {
                        Modifier.background(Color.itemOverlay, shape)
                    } else {
                        Modifier
                    }
                )
        ) {
            // The image is declared first so that the error icon or loading animation below draws
            // over it.
            avatarAssetImage(
                asset = item.avatarAsset.asset,
                isLocked = purchaseState is PurchaseState.Locked,
            )

            val overlayModifier = Modifier.fillMaxSize()
            // When both isError and isLoading are set, only the error icon is shown.
            if (item.isError) {
                Image(
                    painter = painterResource(R.drawable.ic_no_connection),
                    contentDescription = stringResource(R.string.network_error_title),
                    modifier = overlayModifier.padding(Paddings.space1),
                )
            } else if (item.isLoading) {
                LoadingAnimation(
                    modifier = overlayModifier.padding(Paddings.space1),
                )
            }
        }

        if (item.isNew) {
            newAvatarBadge(badgeLayer)
        }

        // The animated PainterIcon form is used whenever isOwner or ownBadgeOnly is true;
        // otherwise the icon is a plain Image.
        purchaseStateIcon(
            purchaseState = purchaseState,
            ownBadgeOnly = isOwner || ownBadgeOnly,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .then(badgeLayer),
        )

        // The button is hidden only when ownBadgeOnly is true and the state is CanPurchase. For
        // example, isOwner true with CanPurchase still shows it.
        if (!(purchaseState is PurchaseState.CanPurchase && ownBadgeOnly)) {
            PurchaseStateButton(
                purchaseState = purchaseState,
                modifier = Modifier
                    .padding(Paddings.space2)
                    .fillMaxWidth()
                    .then(badgeLayer)
                    .align(Alignment.BottomCenter),
                onClick = {
                    onSelectClick(item)
                },
            )
        }
    }
}

@Composable
private fun avatarAssetImage(asset: AvatarAsset, isLocked: Boolean) {
    val modifier = Modifier.fillMaxSize()
    Box(
        if (isLocked) {
            // Dims the avatar while it is locked.
            modifier.drawWithContent {
                drawContent()
                drawRect(color = Color.White, alpha = 0.5f)
            }
        } else {
            modifier
        }
    ) {
        // In previews LocalInspectionMode is true, so a bundled head drawable is shown instead of
        // loading asset.url through Coil.
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(R.drawable.ic_avatar_head),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            AsyncImage(
                model = asset.url,
                contentDescription = asset.contentDescription,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun newAvatarBadge(modifier: Modifier) {
    // The badge sits at the parent Box's default top-start corner and is shifted up and left by
    // space2 so it overhangs the card edge. The caller's modifier comes first so its zIndex
    // applies.
    Image(
        painter = painterResource(R.drawable.ic_avatar_new),
        contentDescription = null,
        modifier = modifier
            .size(40.dp)
            .offset(x = -Paddings.space2, y = -Paddings.space2),
    )
}

/**
 * Any Locked subtype (GoldRequired, NotEnoughStars, NotEnoughGems) gets grey and every other state
 * gets yellow, both at 30% alpha over the content.
 */
fun Modifier.applyPurchaseOverlay(purchaseState: PurchaseState): Modifier {
    return drawWithContent {
        drawContent()
        // Highlights the item in the colour of its purchase state.
        val highlight = if (purchaseState is PurchaseState.Locked) Color.Gray else Color.Yellow
        drawRect(color = highlight, alpha = 0.3f)
    }
}

@Composable
private fun purchaseStateIcon(
    purchaseState: PurchaseState,
    ownBadgeOnly: Boolean,
    modifier: Modifier,
) {
    // 0 means that no icon is shown.
    val icon = when (purchaseState) {
        is PurchaseState.Owned -> {
            if (purchaseState.isGold) {
                R.drawable.ic_gold
            } else {
                0
            }
        }

        is PurchaseState.CanPurchase -> 0
        is PurchaseState.Locked.GoldRequired -> R.drawable.ic_gold_lock
        is PurchaseState.Locked.NotEnoughStars -> R.drawable.ic_star_lock
        is PurchaseState.Locked.NotEnoughGems -> 0
    }

    if (icon != 0) {
        // From the TopEnd alignment the icon is pushed right and up by space2, so it overhangs the
        // corner opposite the new badge.
        val iconModifier = modifier.offset(x = Paddings.space2, y = -Paddings.space2)
        if (ownBadgeOnly) {
            PainterIcon(
                painter = painterResource(icon),
                modifier = iconModifier,
                size = DpSize(avatarSize, avatarSize),
                iterations = 1,
                mode = 2,
            )
        } else {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = iconModifier.size(avatarSize),
            )
        }
    }
}

/**
 * The grid fits as many columns as it can while keeping each at least GridCellMinSize wide, and
 * centres them. The default padding names the file-level contentPadding by its full path because
 * the parameter of the same name shadows it.
 */
@Composable
fun AvatarSurface(
    modifier: Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(com.cydario.avatar.presentation.composables.contentPadding),
    backgroundColor: Color = Color.panelBackground,
    content: LazyGridScope.() -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(GridCellMinSize),
        modifier = modifier.background(backgroundColor),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(mediumPadding),
        horizontalArrangement = Arrangement.spacedBy(mediumPadding, Alignment.CenterHorizontally),
        content = content,
    )
}

const val defaultIndex = 0
/**
 * Padding on the grid edges. AvatarItemContent also passes the same value to negativePadding on
 * the swatch row.
 */
private val contentPadding = mediumPadding

@Composable
private fun AvatarItemContent(
    category: AvatarCategory,
    state: CategoryState,
    walletState: UserWalletState,
    modifier: Modifier,
    onItemClick: (AvatarItemColor) -> Unit,
    onSelect: (item: AvatarItemColor) -> Unit,
    onDismiss: (item: AvatarItemColor) -> Unit,
    onBackClick: () -> Unit,
) {
    val density = LocalDensity.current
    val gridState = rememberLazyGridState()
    // The color row takes the first grid slot for these categories
    val headerOffset = if (category is AvatarCategory.ItemCategory && category.hasColorRow) 1 else 0

    // Runs again when the focused index, the selected index or the category changes, and always
    // scrolls to the selected item. For example, selectedItemIndex 3 with a colour row scrolls to
    // grid slot 4, and a negative result is clamped to slot 0.
    LaunchedEffect(state.focusedItemIndex, state.selectedItemIndex, category) {
        gridState.animateScrollToItem((state.selectedItemIndex + headerOffset).coerceAtLeast(0))
    }

    // Footer height in pixels, written by onSizeChanged below. It starts at 0, so the first frame
    // has no extra bottom padding until the footer has been measured.
    val footerHeightPx = remember { mutableIntStateOf(0) }
    val selectedItemIndex = state.selectedItemIndex
    val itemCount = state.items.size

    BoxWithConstraints(modifier = modifier) {
        // Added to the bottom padding so the last grid row can scroll clear of the footer drawn
        // over the grid.
        val footerHeight = with(density) { footerHeightPx.intValue.toDp() }
        AvatarSurface(
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(
                start = contentPadding,
                top = contentPadding,
                end = contentPadding,
                bottom = contentPadding + footerHeight,
            ),
        ) {
            if (state is CategoryState.WithColors) {
                // maxLineSpan makes the swatch row a single full-width grid item, whatever the
                // column count.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    ColorSwatchRow(
                        modifier = Modifier
                            .negativePadding(contentPadding)
                            .fillMaxWidth(),
                        isLoading = state.colorsLoading,
                        selectedIndex = state.selectedColorIndex,
                        colors = state.colors,
                        onColorSelect = onItemClick,
                    )
                }
            }
            // These indexes count only avatar items, starting at 0, which is why the selected
            // index needs headerOffset when scrolling but not here.
            items(itemCount) { index ->
                AvatarItemCell(state.items[index], index == selectedItemIndex, onSelect)
            }
        }
        // Declared after the grid inside the Box, so it draws over the grid's bottom edge.
        AvatarItemFooter(
            state,
            walletState,
            onBackClick,
            onDismiss,
            Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { footerHeightPx.intValue = it.height },
        )
    }
}

@Composable
private fun ColorSwatchRow(
    modifier: Modifier,
    isLoading: Boolean,
    selectedIndex: Int,
    colors: List<AvatarItemColor>,
    onColorSelect: (AvatarItemColor) -> Unit,
) {
    val listState = rememberLazyListState()
    // Keyed on the colour list only, so it jumps without animation to the selected swatch when the
    // colours arrive or change, not when only the selection changes. A negative index scrolls to
    // 0.
    LaunchedEffect(colors) {
        listState.scrollToItem(selectedIndex.coerceAtLeast(0))
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = mediumPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
    ) {
        // While loading, one shimmering placeholder stands in for each colour already in the list,
        // so an empty list shows nothing.
        if (isLoading) {
            items(colors.size) { ColorSwatchPlaceholder() }
        } else {
            itemsIndexed(colors) { index, color ->
                ColorSwatch(
                    selected = index == selectedIndex,
                    color = color,
                    onSelect = onColorSelect,
                )
            }
        }
    }
}

@Composable
private fun ColorSwatch(
    selected: Boolean,
    color: AvatarItemColor,
    onSelect: (AvatarItemColor) -> Unit,
) {
    val shape = CircleShape
    // padding comes before clickable, so the tap area is the inner circle inside the tinyPadding
    // ring. The ring itself shows the selected or normal swatch colour.
    AsyncImage(
        model = color.thumbnail.url,
        contentDescription = color.thumbnail.name,
        modifier = Modifier
            .size(ItemSize)
            .shadow(2.dp, shape)
            .background(if (selected) selectedSwatchColor else swatchColor, shape)
            .padding(tinyPadding)
            .clickable(
                interactionSource = null,
                indication = rippleIndication(radius = 32.dp),
                onClick = { onSelect(color) },
            ),
    )
}

@Composable
fun ColorSwatchPlaceholder() {
    // Same size as a ColorSwatch, so the row keeps its spacing when loading ends.
    Box(
        modifier = Modifier
            .size(ItemSize)
            .shimmer(CircleShape)
    )
}

@Composable
private fun AvatarItemPlaceholder() {
    // A square with the default corner radius, matching the shape of an avatar card.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .shimmer(RoundedCornerShape(defaultCornerRadius))
    )
}

@Composable
fun AvatarScreen(
    state: AvatarShopState,
    walletState: UserWalletState,
    modifier: Modifier,
    onCategoryClick: (category: AvatarCategory) -> Unit,
    onItemClick: (item: AvatarItemColor) -> Unit,
    onSelect: (item: AvatarItemColor) -> Unit,
    onDismiss: (item: AvatarItemColor) -> Unit,
    onSettingChanged: () -> Unit,
) {
    // If no category is chosen, or the map has no state for it, the screen draws nothing.
    val category = state.category ?: return
    val categoryState = state.categories[category] ?: return

    Column(modifier = modifier) {
        // Tabs follow the key order of the categories map. zIndex 4 keeps the tab row above the
        // content's zIndex 2 within the Column.
        HeaderTabRow(
            state.categories.keys.toList(),
            category,
            Modifier.zIndex(4f),
            state.highlightedCategories,
            onCategoryClick,
        )

        // onSettingChanged is what the footer's back action calls.
        AvatarItemContent(
            category = category,
            state = categoryState,
            walletState = walletState,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(2f),
            onItemClick = onItemClick,
            onSelect = onSelect,
            onDismiss = onDismiss,
            onBackClick = onSettingChanged,
        )
    }
}
