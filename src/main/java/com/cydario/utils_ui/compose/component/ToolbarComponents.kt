/*
 * Provides the toolbar building blocks. BackButton draws the auto-mirrored arrow through Icon.
 * TopBar builds a row inset below the status bar, and TitledToolbar and others fill its title
 * slot. TopBar provides the text colour as LocalContentColor around every slot, which is where
 * untinted icons get their colour. ArrowBackButton passes that same colour to BackButton
 * explicitly.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.backButton
import com.cydario.utils_ui.compose.theme.heading
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.toolbar

/** The back arrow in the colour [color]; a tap calls [onClick]. */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    color: Color = Color.backButton,
    onClick: () -> Unit,
) {
    // The 24 dp arrow with 12 dp of padding on every side makes a 48 dp box. The auto-mirrored
    // vector points the other way in right-to-left layouts.
    Icon(
        painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
        contentDescription = null,
        modifier = modifier.padding(12.dp),
        size = 24.dp,
        tint = color,
        onClick = onClick,
    )
}

/** A toolbar's navigation slot: the back arrow in the text colour. */
@Composable
fun ArrowBackButton(onClick: () -> Unit) = BackButton(color = Color.textPrimary, onClick = onClick)

/**
 * A bar below the status bar: [navigationIcon] at the start, [title] after it, [actions] at the
 * end, on [backgroundColor]; an icon in them without a tint of its own takes the text colour.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.toolbar,
    title: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable RowScope.() -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    // The background comes before the status-bar inset padding. The colour therefore also fills
    // the area behind the status bar, while the row itself starts below it.
    Box(modifier = modifier.fillMaxWidth().background(backgroundColor).windowInsetsPadding(WindowInsets.statusBars)) {
        // This affects only content that reads LocalContentColor. TitledToolbar's title sets its
        // colour directly, so it does not depend on this.
        CompositionLocalProvider(LocalContentColor provides Color.textPrimary) {
            // The row has a fixed 56 dp height and 4 dp side insets, and every slot is centred
            // vertically in it.
            Row(
                modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without a navigation icon, a 12 dp blank keeps the title off the edge. Together
                // with the row's 4 dp inset, the title starts 16 dp from the edge.
                if (navigationIcon != null) navigationIcon() else Box(Modifier.size(12.dp))
                // weight(1f) gives the title all the width the other slots leave. This pushes the
                // actions to the end and keeps a long title from crowding them out.
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) { title() }
                // With no actions there is no trailing row, so the title reaches the end inset.
                if (actions != null) {
                    // The actions sit side by side in the order the caller emits them and share
                    // the bar's vertical centring.
                    Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) { actions() }
                }
            }
        }
    }
}

/** A [TopBar] whose title is the text [title]. */
@Composable
fun TitledToolbar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.toolbar,
    navigationIcon: (@Composable RowScope.() -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) = TopBar(
    modifier = modifier,
    backgroundColor = backgroundColor,
    title = {
        ThemedText(
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = Color.textPrimary,
            style = TextStyle.heading,
        )
    },
    navigationIcon = navigationIcon,
    actions = actions,
)
