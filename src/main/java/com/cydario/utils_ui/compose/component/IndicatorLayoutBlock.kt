/*
 * Places the children of a custom indicator row during the placement pass. When currentPage is not
 * null, an extra slot is subcomposed from indicatorContent, measured at a fixed itemSize.element
 * by indicatorSize, and placed first. Then each pre-measured placeable in indicators is laid out
 * left to right with even spacing. Placement also writes the selected item's x offset into
 * animatedOffset, so code reading that state sees where the selected item was placed.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

internal class IndicatorLayoutBlock(
    private val currentPage: State<Int>?,
    private val measureScope: SubcomposeMeasureScope,
    private val indicators: ArrayList<Placeable>,
    private val indicatorContent: @Composable () -> Unit,
    private val itemSize: Ref.IntRef,
    private val indicatorSize: Int,
    private val layoutWidth: Int,
    private val selectedIndex: Int,
    private val spacing: Int,
    private val animatedOffset: MutableIntState,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        if (currentPage != null) {
            val indicator = measureScope.subcompose(
                slotId = IndicatorSlot.Indicator,
                content = {
                    indicatorContent()
                },
            )
            indicator.forEach {
                val measure = it.measure(
                    Constraints.fixed(
                        width = itemSize.element,
                        height = indicatorSize,
                    ),
                )
                with(scope) {
                    // The value of currentPage is used as the x position in pixels as is.
                    measure.place(
                        x = currentPage.value,
                        y = layoutWidth / 2 - indicatorSize / 2,
                    )
                }
            }
        }

        indicators.forEachIndexed { index, placeable ->
            val indicatorOffset = index * itemSize.element + spacing * index + spacing

            if (selectedIndex == index) {
                animatedOffset.intValue = indicatorOffset
            }

            with(scope) {
                placeable.place(
                    x = indicatorOffset,
                    y = layoutWidth / 2 - placeable.height / 2,
                )
            }
        }
    }
}
