/*
 * Builds the full-screen onboarding question, which asks whether the user knows how chess pieces
 * move and answers with a Boolean through onResult. Yes reports true and No reports false. Above
 * the buttons, a waving-pawn animation and the question text share the leftover height, and the
 * animation is dropped on compact-height windows.
 */
package com.cydario.onboarding.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cydario.R
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.ColoredSpacer as StatusBarBackground
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.backgroundColor
import com.cydario.utils_ui.compose.theme.body1SemiBold
import com.cydario.utils_ui.compose.theme.buttonMinHeight
import com.cydario.utils_ui.compose.theme.largeSpacing
import com.cydario.utils_ui.compose.theme.mediumSpacing
import com.cydario.utils_ui.compose.util.currentWindowSize
import com.cydario.utils_ui.compose.util.isCompactHeight

/**
 * Public entry point used by the fragment, and it simply delegates to the private layout.
 */
@Composable
fun ConfirmationScreen(onResult: (choice: Boolean) -> Unit) {
    ConfirmationDialog(onResult)
}

@Composable
private fun ConfirmationDialog(onResult: (choice: Boolean) -> Unit) {
    // The outer column fills the screen, with a status-bar-coloured spacer on top and the weighted
    // content column taking the rest.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StatusBarBackground(color = backgroundColor)

        // weight(1f) gives this column all the height below the spacer. Bottom-aligned 16dp
        // spacing packs the buttons against the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(mediumSpacing),
            verticalArrangement = Arrangement.spacedBy(
                space = 16.dp,
                alignment = Alignment.Bottom,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This is the only weighted child, so it absorbs whatever height the two buttons
            // leave. Its bottom padding separates the question text from the Yes button.
            ChessPiecesIntroContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(bottom = largeSpacing),
            )

            // Tapping Yes reports true.
            PrimaryButton(
                modifier = Modifier
                    .defaultMinSize(minHeight = buttonMinHeight)
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                text = stringResource(id = R.string.yes),
                onClick = { onResult(true) },
            )

            // Tapping No reports false.
            PrimaryButton(
                modifier = Modifier
                    .defaultMinSize(minHeight = buttonMinHeight)
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                text = stringResource(id = R.string.no),
                onClick = { onResult(false) },
            )
        }
    }
}

@Composable
private fun ChessPiecesIntroContent(
    modifier: Modifier,
) {
    // The window size is read at composition, so a change in height class can add or remove the
    // animation on recomposition.
    val hideAnimation = isCompactHeight(currentWindowSize())
    // Animation and text are centred vertically in the space the parent grants, with medium
    // spacing between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = mediumSpacing,
            alignment = Alignment.CenterVertically,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The animation is left out when there is little vertical space.
        if (!hideAnimation) {
            // The composition is loaded from a raw resource and is remembered across
            // recompositions.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.pawn_waving),
            )
            // With the library defaults, the animation plays once and its progress advances from 0
            // to 1.
            val animationState = animateLottieCompositionAsState(composition)

            // Passing progress as a lambda lets it be read at draw time rather than here.
            // aspectRatio keeps the animation square. weight(1f, fill = false) lets it shrink into
            // leftover space without being stretched to fill that space.
            LottieAnimation(
                composition = composition,
                progress = { animationState.progress },
                modifier = Modifier
                    .aspectRatio(1f)
                    .weight(1f, fill = false),
                contentScale = ContentScale.FillHeight,
            )
        }

        // The question text is always shown, even when the animation is hidden.
        ThemedText(
            text = stringResource(id = R.string.do_you_know_how_chess_pieces_move_q),
            style = body1SemiBold.copy(textAlign = TextAlign.Center),
        )
    }
}
