package com.cydario.upgrade.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.composables.core.DialogState
import com.composables.core.DialogProperties
import com.cydario.R
import com.cydario.utils_ui.compose.component.ArrowDirection
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.VerticalSpacer
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.dialog.AppDialog
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Radii
import com.cydario.utils_ui.compose.theme.ThemeColors
import com.cydario.utils_ui.compose.theme.Title2
import com.cydario.utils_ui.compose.theme.surface
import com.cydario.utils_ui.compose.util.rememberThrottledClick

/**
 * A composable function that displays the content of the subscription success screen.
 * It shows a message indicating that the user now has access to unlimited features.
 * The screen includes a premium badge, a success message, and a button to dismiss the screen.
 *
 * @param onClick A callback function to be invoked when the dismiss button is clicked.
 */
@Composable
private fun SubscriptionSuccessContent(
    onClick: () -> Unit,
) {
    // Fixed at 288dp, the same width as the rays image in PremiumBadge. Clipping comes before the
    // background so the rounded corners shape both the surface fill and the badge drawn inside it.
    Box(
        modifier = Modifier
            .width(288.dp)
            .clip(RoundedCornerShape(Radii.normal))
            .background(Color.surface),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PremiumBadge()

            ThemedText(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Paddings.normal),
                text = stringResource(R.string.you_have_access_to_unlimited_puzzles_lessons_bots_and_more),
                style = Title2.copy(textAlign = TextAlign.Center),
                color = ThemeColors.primaryText,
            )

            TextButton(
                modifier = Modifier.fillMaxWidth().padding(Paddings.normal),
                text = stringResource(R.string.lets_have_fun),
                onClick = rememberThrottledClick(onClick),
            )
        }
    }
}

/**
 * Displays a dialog to show subscription success screen.
 *
 * @param state a dialog state containing all the necessary data for the dialog operation.
 * @param onDismiss a listener fired when success dialog is dismissed.
 */
@Composable
fun UpgradeDialog(
    state: DialogState,
    onDismiss: () -> Unit,
) {
    // The button goes through state.dismiss and passes onDismiss to it, rather than calling
    // onDismiss itself.
    AppDialog(
        state = state,
        properties = DialogProperties(false, false),
        backgroundColor = ThemeColors.highlight,
        onDismiss = onDismiss,
        content = {
            SubscriptionSuccessContent(
                onClick = {
                    state.visible = false
                    onDismiss()
                },
            )
        },
    )
}

/**
 * Display a premium badge.
 */
@Composable
private fun PremiumBadge() {
    // Box stacks its children in declaration order. The rays sit at the bottom, then the arrow
    // spacer and the highlight band, and the medal is drawn last on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.outline)
            .height(168.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it. The same applies to the medal.
        Image(
            painter = painterResource(R.drawable.bg_rays),
            contentDescription = null,
            modifier = Modifier.size(288.dp, 180.dp),
            contentScale = ContentScale.Crop,
        )
        // Spans 60dp to 96dp (60 + 36), ending exactly where the highlight band below starts.
        VerticalSpacer(
            modifier = Modifier.fillMaxWidth().padding(top = 60.dp).height(36.dp),
            arrowDirection = ArrowDirection.UPWARD,
            color = ThemeColors.highlight,
        )
        // The band starts at 96dp, where the arrow spacer ends. It uses the same highlight color
        // as the spacer and the dialog background, so the three join into one area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 96.dp)
                .height(84.dp)
                .background(ThemeColors.highlight),
        )
        Image(
            painter = painterResource(R.drawable.ic_gold_medal),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Paddings.normal)
                .padding(horizontal = Paddings.large),
            contentScale = ContentScale.Crop,
        )
    }
}
