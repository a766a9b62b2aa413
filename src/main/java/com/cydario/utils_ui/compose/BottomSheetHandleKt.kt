/*
 * Draws a small light-grey pill as a sheet's drag handle; its size and colour are fixed, and the
 * caller's modifier can only add to them.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The grab bar drawn above a bottom sheet's panel. */
@Composable
fun BottomSheetHandle(modifier: Modifier = Modifier) {
    // The padding comes before size, so it lies outside the bar: the whole box is 40 by 38 dp and
    // only the middle 6 dp is painted. A 50% radius on a 6 dp height gives 3 dp corners, so the
    // ends are fully round.
    Box(
        modifier = modifier
            .padding(vertical = 16.dp)
            .size(width = 40.dp, height = 6.dp)
            .background(Color.LightGray, RoundedCornerShape(percent = 50)),
    )
}
