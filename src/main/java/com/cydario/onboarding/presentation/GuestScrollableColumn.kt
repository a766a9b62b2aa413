package com.cydario.onboarding.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource

/**
 * The guest and sign-in screens' body: an optional toolbar and header image, then [content] in a
 * column that scrolls when it does not fit. The column is at least as tall as the screen, so
 * weighted spacers in [content] share the free height; [content] is told whether it fits
 * (shouldFillMaxHeight). Without a header of its own the column lies under OnboardingScaffold's
 * header image, so [content] keeps to its bottom, below that image. [scrollListener] hears the
 * scroll offset in pixels.
 */
@Composable
fun GuestScrollableColumn(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes headerDrawable: Int? = iconRes,
    headerHeight: Float? = null,
    scrollState: ScrollState = rememberScrollState(),
    scrollListener: ((Int) -> Unit)? = null,
    toolbar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(shouldFillMaxHeight: Boolean) -> Unit,
) {
    if (scrollListener != null) {
        LaunchedEffect(scrollState, scrollListener) {
            snapshotFlow { scrollState.value }.collect { scrollListener(it) }
        }
    }
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val viewportHeight = maxHeight
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .heightIn(min = viewportHeight),
            verticalArrangement = if (headerDrawable == null) Arrangement.Bottom else Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            toolbar?.invoke()
            if (headerDrawable != null) {
                val imageModifier = if (headerHeight != null) {
                    Modifier.height(with(LocalDensity.current) { headerHeight.toDp() })
                } else {
                    Modifier
                }
                Image(
                    painter = painterResource(headerDrawable),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.FillHeight,
                )
            }
            content(scrollState.maxValue == 0)
        }
    }
}
