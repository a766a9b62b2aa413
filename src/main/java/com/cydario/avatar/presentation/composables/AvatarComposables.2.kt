package com.cydario.avatar.presentation.composables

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.cydario.avatar.model.AvatarCategory
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.UserWalletState
import com.cydario.avatar.presentation.GridCellMinSize
import com.cydario.avatar.presentation.ItemSize
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.negativePadding
import com.cydario.utils_ui.compose.shimmer
import com.cydario.utils_ui.compose.theme.defaultCornerRadius
import com.cydario.utils_ui.compose.theme.mediumPadding
import com.cydario.utils_ui.compose.theme.panelBackground
import com.cydario.utils_ui.compose.theme.selectedSwatchColor
import com.cydario.utils_ui.compose.theme.swatchColor
import com.cydario.utils_ui.compose.theme.tinyPadding

/**
 * The default padding names the file-level value in full, because the parameter called
 * contentPadding would otherwise refer to itself.
 */
@Composable
fun AvatarSurface(
    modifier: Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(com.cydario.avatar.presentation.composables.contentPadding),
    backgroundColor: Color = Color.panelBackground,
    content: LazyGridScope.() -> Unit,
) {
    // Adaptive fits as many columns as the width allows, each at least GridCellMinSize wide.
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

    // Keying on focusedItemIndex too means a focus change scrolls back to the selected item even
    // when the selection is unchanged.
    LaunchedEffect(state.focusedItemIndex, state.selectedItemIndex, category) {
        // Grid positions are item indexes shifted past the colour row, so -1 (nothing selected)
        // with the row present lands on 0. This relies on hasColorRow agreeing with the state
        // being WithColors.
        gridState.animateScrollToItem((state.selectedItemIndex + headerOffset).coerceAtLeast(0))
    }

    // The footer is measured only after layout, so the first frame has no extra bottom padding.
    // Once its height is known, the padding grows so the last items can scroll clear of the
    // footer.
    val footerHeightPx = remember { mutableIntStateOf(0) }
    val selectedItemIndex = state.selectedItemIndex
    val itemCount = state.items.size

    BoxWithConstraints(modifier = modifier) {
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
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // negativePadding cancels the grid's side padding so the row spans the full
                    // width; the LazyRow puts mediumPadding back inside its scroll area.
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
            // These indexes count items only, so they match selectedItemIndex without
            // headerOffset.
            items(itemCount) { index ->
                AvatarItemCell(state.items[index], index == selectedItemIndex, onSelect)
            }
        }
        // The footer is drawn after the grid, so it overlays the bottom of the grid rather than
        // taking space from it.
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
    // This runs only when colors changes; a new selectedIndex with the same list does not scroll.
    // coerceAtLeast turns -1 into the first swatch.
    LaunchedEffect(colors) {
        listState.scrollToItem(selectedIndex.coerceAtLeast(0))
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = mediumPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
    ) {
        if (isLoading) {
            // While loading, one shimmer shows per known colour, so an empty list shows no
            // placeholders.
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
    // clickable comes after padding, so the tap area is the padded inner circle. The ripple radius
    // is set to 32dp.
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
    Box(
        modifier = Modifier
            .size(ItemSize)
            .shimmer(CircleShape)
    )
}

@Composable
private fun AvatarItemPlaceholder() {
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
    // Nothing is drawn until a category is chosen and its state exists.
    val category = state.category ?: return
    val categoryState = state.categories[category] ?: return

    Column(modifier = modifier) {
        // The header's zIndex of 4 against the content's 2 keeps the tabs drawn above anything
        // from the grid that reaches upward.
        HeaderTabRow(
            state.categories.keys.toList(),
            category,
            Modifier.zIndex(4f),
            state.highlightedCategories,
            onCategoryClick,
        )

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
