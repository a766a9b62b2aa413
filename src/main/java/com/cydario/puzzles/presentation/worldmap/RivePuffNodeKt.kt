/*
 * Plays the puff Rive animation. The raw resource is loaded through the given command queue, then
 * an artboard, its state machine and its default view-model instance are built from it. The puff
 * trigger fires once per instance, and the animation is drawn contained and centred while touches
 * pass through to what lies below.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import app.rive.Alignment
import app.rive.Fit
import app.rive.Result
import app.rive.Rive
import app.rive.RiveFile
import app.rive.RiveFileSource
import app.rive.RivePointerInputMode
import app.rive.ViewModelSource
import app.rive.core.CommandQueue
import app.rive.rememberArtboard
import app.rive.rememberRiveFile
import app.rive.rememberStateMachine
import app.rive.rememberViewModelInstance
import com.cydario.R

@Composable
internal fun RivePuffNode(
    riveWorker: CommandQueue,
    modifier: Modifier,
) {
    val riveResult = rememberRiveFile(
        RiveFileSource.RawRes(
            R.raw.ck_puzzlepath_puff,
            LocalResources.current
        ),
        riveWorker
    )
    // Nothing is drawn until loading succeeds, or at all if it fails; a later recomposition with a
    // success result builds the rest.
    val file = (riveResult as? Result.Success<RiveFile>)?.value ?: return
    val artboard = rememberArtboard(
        file
    )
    val stateMachine = rememberStateMachine(
        artboard
    )
    val viewModelInstance = rememberViewModelInstance(
        file,
        ViewModelSource.DefaultForArtboard(artboard).defaultInstance()
    )
    // The effect is keyed on the instance, so the trigger fires again only when a new instance is
    // created.
    LaunchedEffect(viewModelInstance, remember(viewModelInstance) { PuffTriggerCoroutine(viewModelInstance) })
    Rive(
        riveFile = file,
        modifier = modifier,
        stateMachine = stateMachine,
        artboard = artboard,
        viewModelInstance = viewModelInstance,
        fit = Fit.Contain(Alignment.Center),
        pointerInputMode = RivePointerInputMode.PassThrough
    )
}
