/*
 * Renders the puzzle-path lock Rive animation and keeps its view-model instance in line with
 * isLocked. The raw file loads on the given CommandQueue, and the artboard, the "sm-main" state
 * machine and the artboard's default view-model instance are remembered from it. A LaunchedEffect
 * reapplies the lock state through WorldLockNodeCoroutine whenever isLocked or the instance
 * changes.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources

import app.rive.Alignment
import app.rive.Fit
import app.rive.Result
import app.rive.Rive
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
internal fun RiveLock(
    isLocked: Boolean,
    riveWorker: CommandQueue,
    modifier: Modifier,
) {
    // Draws nothing until the file loads successfully, because any other Result returns early from
    // this composition.
    val riveFileResult = rememberRiveFile(
        source = RiveFileSource.RawRes(
            id = R.raw.ck_puzzlepath_lock,
            res = LocalResources.current,
        ),
        riveWorker = riveWorker,
    ) as? Result.Success ?: return
    val riveFile = riveFileResult.value

    val artboard = riveFile.rememberArtboard()

    val smMain = artboard.rememberStateMachine(name = "sm-main")

    val vmInstance = riveFile.rememberViewModelInstance(
        source = ViewModelSource.DefaultForArtboard(artboard).defaultInstance(),
    )

    LaunchedEffect(vmInstance, isLocked) {
        WorldLockNodeCoroutine(
            vm = vmInstance,
            isLocked = isLocked,
        )
    }

    Rive(
        file = riveFile,
        modifier = modifier,
        artboard = artboard,
        stateMachine = smMain,
        viewModelInstance = vmInstance,
        fit = Fit.Contain(
            alignment = Alignment.Center,
        ),
        pointerInputMode = RivePointerInputMode.PassThrough,
    )
}
