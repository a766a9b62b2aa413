/*
 * Supplies the indicator for a pull-to-refresh box: a white 56dp circle that grows with how far
 * the user has pulled. It shows a static loading icon while idle and an animation while
 * refreshing. The pull fraction is read inside graphicsLayer, so the scale follows the gesture as
 * the fraction changes.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.R

/**
 * Default indicator content for the pull to refresh box.
 *
 * @param state [PullToRefreshState] to get progress information.
 * @param isRefreshing Indicates if content is currently refreshing.
 */
@Suppress("FunctionNaming")
internal fun PullToRefreshContent(
    state: PullToRefreshState,
    isRefreshing: Boolean,
): @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .drawWithContent {
                // Clips drawing to the box bounds, so the scaled circle cannot paint outside them.
                clipRect { this@drawWithContent.drawContent() }
            }
            .graphicsLayer {
                // At a fraction of 0 the indicator has no visible size; at 0.5 the 56dp circle
                // shows at 28dp.
                this.scaleX = state.distanceFraction
                this.scaleY = state.distanceFraction
            },
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .drawWithContent {
                    // The white disc is drawn first and drawContent after it, so the icon or
                    // animation sits on top.
                    drawCircle(color = Color.White)
                    drawContent()
                },
            contentAlignment = Alignment.Center,
        ) {
            // A 48dp element inside the 56dp circle leaves a 4dp white rim on each side.
            val elementModifier = Modifier.size(48.dp)
            if (!isRefreshing) {
                Image(
                    painter = painterResource(R.drawable.ic_loading),
                    contentDescription = stringResource(R.string.loading),
                    modifier = elementModifier,
                )
            } else {
                LoadingAnimation(
                    modifier = elementModifier,
                )
            }
        }
    }
}
