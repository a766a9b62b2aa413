/*
 * Draws one history move as a row: a move-number prefix that appears only before White's moves,
 * then the move in SAN, passed through toFigurine for the side that made it. The move text sits in
 * a rounded, clipped cell that gets a border when selected and a ripple when clicked. Both texts
 * share a centered, untrimmed line-height style, so they line up in the vertically centered row.
 */
package com.cydario.chessboard.history

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.history.HistoryEntry
import com.dorvolio.entities.Color2
import com.cydario.chessboard.player.toFigurine
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.bodySmall
import com.cydario.utils_ui.compose.theme.borderSelected
import com.cydario.utils_ui.compose.theme.cornerRadius
import com.cydario.utils_ui.compose.theme.itemPadding
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.textSecondary

@Composable
fun HistoryMoveCell(
    move: HistoryEntry<StandardPosition>,
    modifier: Modifier = Modifier,
    selected: Boolean,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Center alignment with Trim.None keeps the extra line-height space above and below both
        // texts, so the prefix and the move text get the same vertical box and stay level.
        val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
        // Passed to moveNumberPrefix so the prefix is built with the current layout direction in
        // mind.
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // The position before the move has White to move only for White's moves, so Black's moves
        // are shown without a number.
        if (move.positionBeforeAndMove.positionCopy.player == Color2.WHITE) {
            // trim removes surrounding whitespace, so the gap before the move comes only from the
            // start padding and the row's itemSpacing.
            val prefix = move.moveNumberPrefix(isRtl).trim().toString()
            ThemedText(
                text = prefix,
                modifier = Modifier.padding(start = 10.dp),
                style = bodySmall.copy(lineHeightStyle = lineHeightStyle),
                color = textSecondary,
            )
        }
        // One shape is used for the clip, the border and the ripple bounds, so all three follow
        // the same rounded corners.
        val shape = RoundedCornerShape(cornerRadius)
        val borderModifier =
            if (selected) {
                Modifier.border(1.dp, borderSelected, shape)
            } else {
                Modifier
            }
        // Order matters here. clip comes first so the ripple stays inside the shape, and padding
        // comes last so the click target includes the horizontal padding.
        val cellModifier =
            Modifier
                .clip(shape)
                .then(borderModifier)
                .clickable(
                    interactionSource = interactionSource,
                    indication = rippleIndication(),
                    enabled = true,
                    onClick = onClick,
                )
                .padding(horizontal = itemPadding)

        // Uses the player of the position before the move, which is the side that made it, for the
        // figurine form.
        ThemedText(
            text = move.positionBeforeAndMove.toSanMove().toFigurine(move.positionBeforeAndMove.positionCopy.player),
            modifier = cellModifier,
            style = bodySmall.copy(lineHeightStyle = lineHeightStyle),
        )
    }
}
