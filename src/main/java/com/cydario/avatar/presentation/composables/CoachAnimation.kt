/*
 * Shows a chess-piece mascot animation from a Rive file picked by piece type, in a 3:4 box, with a
 * static image in inspection mode. The file loads on a Rive worker; a spinner shows while it
 * loads, a failure is only logged, and on success an artboard, the "sm-main" state machine and the
 * default instance of "VmMain" are remembered. Callers drive it through CoachAnimationState: a
 * non-idle mood fires that mood's trigger on the view-model instance, and then the state is reset
 * to IDLE. CoachSelector wraps the animation as a clickable tile, with an optional arrow icon that
 * shares its interaction source.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.rive.Result
import app.rive.Rive
import app.rive.RiveFileSource
import app.rive.RivePointerInputMode
import app.rive.ViewModelSource
import app.rive.rememberArtboard
import app.rive.rememberRiveFile
import app.rive.rememberRiveWorker
import app.rive.rememberStateMachine
import app.rive.rememberViewModelInstance
import com.cydario.R
import com.cydario.logging.Log2
import com.cydario.utils.coach.PieceType
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.PainterIcon
import com.cydario.utils_ui.compose.component.rippleIndication

/**
 * Size of the arrow icon; two thirds of its width (32 dp × 2/3 ≈ 21.3 dp) is also passed to the
 * ripple indication.
 */
private val coachIconSize = DpSize(32.dp, 32.dp)

@Composable
fun CoachAnimation(
    coach: PieceType,
    modifier: Modifier = Modifier,
    state: CoachAnimationState = remember { CoachAnimationState() },
) {
    // In previews Rive is skipped and a static drawable is shown at the same 0.75 aspect ratio,
    // then the function returns early.
    if (LocalInspectionMode.current) {
        Image(
            modifier = modifier
                .aspectRatio(0.75f),
            painter = painterResource(R.drawable.maskot_preview),
            contentDescription = null,
        )
        return
    }

    val riveWorker = rememberRiveWorker()

    // Used as an expression, so this must map every PieceType to a raw Rive resource.
    val riveRes = when (coach) {
        PieceType.PAWN -> R.raw.ck_mascot_pawn
        PieceType.KNIGHT -> R.raw.ck_mascot_knight
        PieceType.BISHOP -> R.raw.ck_mascot_bishop
        PieceType.ROOK -> R.raw.ck_mascot_rook
        PieceType.QUEEN -> R.raw.ck_mascot_queen
        PieceType.KING -> R.raw.ck_mascot_king
    }
    val riveFile = rememberRiveFile(
        RiveFileSource.RawRes.from(riveRes),
        riveWorker
    )
    // Starts as null so Rive is not composed until the box has been measured once; the lambda is
    // remembered so the modifier always gets the same callback.
    val parentSize = remember { mutableStateOf<IntSize?>(null) }
    val onSizeChanged = remember {
        { size: IntSize ->
            parentSize.value = size
        }
    }
    Box(
        modifier = modifier
            .aspectRatio(0.75f)
            .onSizeChanged(onSizeChanged),
    ) {
        // On error nothing is drawn and the box stays empty at its aspect ratio.
        when (val fileResult = riveFile) {
            Result.Loading -> {
                LoadingAnimation(
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }

            is Result.Error -> {
                Log2.error("CoachAnimation", "Failed to load coach file: ${fileResult.throwable}")
            }

            is Result.Success -> {
                val artboard = rememberArtboard(fileResult.value)
                val stateMachine = rememberStateMachine(
                    artboard = artboard,
                    stateMachineName = "sm-main"
                )
                val viewModelName = "VmMain"
                val vmi = rememberViewModelInstance(fileResult.value, source = ViewModelSource.Named(viewModelName).defaultInstance())

                // Holds the coach in effect when the current vmi appeared; triggers fire only
                // while it equals coach, so a coach change without a new vmi skips them.
                val currentPiece = remember { mutableStateOf<PieceType?>(null) }
                LaunchedEffect(vmi) {
                    currentPiece.value = coach
                }
                // Reading the mood during composition subscribes this composable to it, so a new
                // mood recomposes it and restarts the effect below.
                val moodState = state.getState()
                val coachChanged = currentPiece.value
                LaunchedEffect(vmi, moodState, coachChanged) {
                    // Re-read inside the coroutine to act on the latest mood, not the one captured
                    // at launch.
                    val mood = state.getState()
                    if (mood != AvatarMood.IDLE && currentPiece.value == coach) {
                        Log2.debug("CoachAnimation", "fireTrigger('${mood.triggerName}')")
                        vmi.fireTrigger(mood.triggerName)
                        // Resetting to IDLE lets the same mood fire again later; the restart this
                        // causes does nothing, because IDLE is skipped.
                        state.setState(AvatarMood.IDLE)
                    }
                }

                val size = parentSize.value
                // Rive is composed only after the first measurement has stored a size.
                if (size != null) {
                    // Recreates the animation whenever the measured size changes.
                    key(size) {
                        Rive(
                            file = fileResult.value,
                            artboard = artboard,
                            stateMachine = stateMachine,
                            viewModelInstance = vmi,
                            pointerInputMode = RivePointerInputMode.PassThrough
                        )
                    }
                }
            }
        }
    }

}

@Composable
fun CoachSelector(
    coach: PieceType,
    modifier: Modifier = Modifier,
    avatarState: CoachAnimationState,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.aspectRatio(0.75f),
    ) {
        // Both clickables share this source, so presses on the animation, which has no indication
        // of its own, also drive the icon's ripple.
        val clickSource = remember { MutableInteractionSource() }
        CoachAnimation(
            coach = coach,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                    interactionSource = clickSource,
                    indication = null
                ),
            state = avatarState
        )
        // When disabled, the icon is hidden and the animation's clickable is switched off.
        if (enabled) {
            PainterIcon(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(
                        onClick = onClick,
                        interactionSource = clickSource,
                        indication = rippleIndication((coachIconSize * 2f / 3f).width),
                    ),
                painter = painterResource(R.drawable.ic_arrow_turn),
                iconSize = coachIconSize,
                contentDescription = stringResource(R.string.coaches),
            )
        }


    }
}
