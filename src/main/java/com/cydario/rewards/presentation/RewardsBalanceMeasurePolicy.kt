package com.cydario.rewards.presentation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

/**
 * Places balance, extra button and menu in a top row and centers the content horizontally;
 * the content moves to a second row when it doesn't fit beside the others.
 */
internal class RewardsBalanceMeasurePolicy(
    private val spacing: Int,
    private val horizontalPadding: Int,
    private val endPadding: Int,
    private val hasExtraButton: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val maxWidth = constraints.maxWidth

        // Each of the four layout ids must be present. Kotlin's first() throws
        // NoSuchElementException when no child matches.
        val balanceMeasurable = measurables.first { it.layoutId == "balance" }
        // Every child is measured against the full incoming constraints, so no child is shrunk to
        // make room for the others.
        val balancePlaceable = balanceMeasurable.measure(constraints)
        val contentMeasurable = measurables.first { it.layoutId == "content" }
        val contentPlaceable = contentMeasurable.measure(constraints)
        val extraButtonMeasurable = measurables.first { it.layoutId == "extraButton" }
        val extraButtonPlaceable = extraButtonMeasurable.measure(constraints)
        val menuMeasurable = measurables.first { it.layoutId == "menu" }
        val menuPlaceable = menuMeasurable.measure(constraints)

        val placeables = listOf(
            balancePlaceable,
            contentPlaceable,
            extraButtonPlaceable,
            menuPlaceable,
        )

        val balanceStart = horizontalPadding
        val balanceEnd = balanceStart + balancePlaceable.width
        val contentWidth = contentPlaceable.width
        // Right edge of the menu sits endPadding in from the maximum width.
        val trailingX = maxWidth - menuPlaceable.width - endPadding

        // Four children leave three gaps.
        val horizontalSpacingTotal = spacing * (placeables.size - 1)

        val placeableWidth = placeables.sumOf { it.width } + balanceStart + horizontalSpacingTotal + endPadding
        // Content centred on the full width must start at least one spacing after the balance
        // ends, and end one spacing before the extra button (or the menu without one) starts.
        // For example, with maxWidth 400 and content 200 it starts at 100, so a balance ending at
        // 80 plus 16 spacing still fits. Zero-width content never forces a second row.
        val trailingStart = if (hasExtraButton) trailingX - spacing - extraButtonPlaceable.width else trailingX
        val singleRowContentCenter = contentWidth <= 0 || balanceEnd + spacing <= (maxWidth - contentWidth) / 2 &&
            (maxWidth - contentWidth) / 2 + contentWidth + spacing <= trailingStart
        // A second row is used when the children plus padding and gaps exceed the width, or when
        // centred content would crowd the balance, the extra button or the menu.
        val multipleRows = placeableWidth > maxWidth || !singleRowContentCenter
        val topRowHeight = maxOf(
            balancePlaceable.height,
            extraButtonPlaceable.height,
            menuPlaceable.height,
        )

        // This value is the layout height. With two rows, the content stacks under the top row
        // with one spacing between them.
        val contentY = if (multipleRows) {
            contentPlaceable.height + spacing + topRowHeight
        } else {
            maxOf(topRowHeight, contentPlaceable.height)
        }

        return layout(constraints.maxWidth, contentY) {
            // With one row, the top row and the content are each centred vertically within the
            // height. Integer division rounds down.
            val topRowY = if (multipleRows) {
                0
            } else {
                (contentY - topRowHeight) / 2
            }

            balancePlaceable.place(
                x = balanceStart,
                y = topRowY,
            )

            menuPlaceable.place(
                x = trailingX,
                y = topRowY,
            )

            if (hasExtraButton) {
                // The extra button ends one spacing before the menu.
                val extraButtonEnd = trailingX - spacing - extraButtonPlaceable.width
                extraButtonPlaceable.place(
                    x = extraButtonEnd,
                    y = topRowY,
                )
            }

            val contentX = (maxWidth - contentWidth) / 2
            val contentRowY = if (multipleRows) {
                topRowHeight + spacing
            } else {
                (contentY - contentPlaceable.height) / 2
            }
            contentPlaceable.place(
                x = contentX,
                y = contentRowY,
            )
        }
    }
}
