/*
 * Lays out the avatar grid for the scope it receives. It works out how many previewSize cells fit
 * across the scope, which indexes fill the last row, and whether index is one of them. If it is,
 * and itemsState.q() is positive, the bottom padding grows by smallPadding plus that value
 * converted by q1. The grid body is an AvatarGridItems object handed to AvatarShopGrid.itemsGrid.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.UserWalletState
import com.cydario.avatar.presentation.AvatarScreenDefaults
import com.cydario.utils_ui.compose.theme.AppTheme
import kotlin.math.max

class BoxWithConstraintsGridContent(
    @JvmField val density: h3.d_2,
    @JvmField val index: Int,
    @JvmField val pieceCount: Int,
    @JvmField val colors: e0.z0_2,
    @JvmField val spacing: Float,
    @JvmField val avatar: CategoryState,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val selection: UserWalletState,
    @JvmField val onItemClick: (Any?) -> Unit,
    @JvmField val onItemLongClick: (Any?) -> Unit,
    @JvmField val itemsState: androidx.compose.runtime.w1_2,
) : fi.n_2<b0.m_2, Composer, Int, Unit> {

    override fun invoke(boxWithConstraintsScope: b0.m_2, composer: Composer, p2: Int) {
        var changed = p2
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.L(boxWithConstraintsScope)) 4 else 2)
        }
        if (composer.p(changed and 1, (changed and 0x13) != 18)) {
            val availableWidth = density.D0(spacing)
            // n cells need only n−1 gaps. The quotient below therefore counts cells of previewSize
            // plus spacing after spacing is removed on both sides and one gap is added back.
            val availableHeight = density.D0(boxWithConstraintsScope.b()) - density.D0(spacing) * 2 + availableWidth
            val cellWidth = density.D0(AvatarScreenDefaults.previewSize) + availableWidth
            // Integer division. max keeps at least one column even when a single cell doesn't fit.
            val spanCount = max(availableHeight / cellWidth, 1)

            // Example: 10 pieces in 4 columns give (9 % 4) + 1 = 2 cells in the last row, starting
            // at index 8. With 8 pieces the last row is full and starts at 4.
            val cellsInLastRow = ((pieceCount - 1) % spanCount) + 1
            val lastRowStartIndex = pieceCount - cellsInLastRow
            // Extra bottom padding when the given index lies in the last row
            val contentOffset = if (index >= 0 && index < pieceCount && itemsState.q() > 0 && index >= lastRowStartIndex) {
                val contentHeight = density.q1(itemsState.q())
                AppTheme.smallPadding + contentHeight
            } else {
                0f
            }

            val modifier = androidx.compose.foundation.layout.z_2.c(Modifier, 1.0f)
            val contentPadding = b0.s0_2(spacing, spacing, spacing, contentOffset + spacing)
            // Only these six inputs are checked. spacing and itemsState go into AvatarGridItems,
            // but a change to them alone keeps the stored instance.
            val invalid = composer.L(avatar) or composer.L(onSelect) or composer.L(onDismiss) or
                composer.z(selection) or composer.L(onItemClick) or composer.L(onItemLongClick)
            var content = composer.x()
            if (invalid || content === Composer.Companion.a()) {
                val items = AvatarGridItems(
                    avatar,
                    spacing,
                    onSelect,
                    onDismiss,
                    selection,
                    onItemClick,
                    onItemLongClick,
                    itemsState,
                )
                composer.q(items)
                content = items
            }
            AvatarShopGrid.itemsGrid(
                modifier,
                colors,
                contentPadding,
                0L,
                content as Function1<*, *>,
                composer,
                6,
                8,
            )
        } else {
            composer.E()
        }
    }
}
