package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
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

/**
 * Loads a landmark's .riv bytes from its url and code. The default loads
 * nothing, so [LandmarkNode] renders nothing until a real loader is provided.
 */
val LocalLandmarkRivLoader = staticCompositionLocalOf<suspend (String, String) -> ByteArray?> {
    { _, _ -> null }
}

/**
 * Renders a landmark .riv whose bytes come from [LocalLandmarkRivLoader].
 * Nothing is rendered until the bytes are loaded and the file is ready.
 */
@Composable
fun LandmarkNode(
    rivUrl: String,
    rivCode: String,
    riveWorker: CommandQueue,
    modifier: Modifier,
    enabled: Boolean,
    islandVisible: Boolean = true,
    elevated: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLoaded: (() -> Unit)? = null,
) {
    // The loader is read once per composition; the default returns null, which leaves the node
    // blank.
    val loader = LocalLandmarkRivLoader.current
    // The load restarts whenever the url or code changes; while the result is null nothing below
    // runs.
    val bytes = produceState<ByteArray?>(null, rivUrl, rivCode) {
        value = loader(rivUrl, rivCode)
    }.value ?: return

    // Any result other than success, such as still loading or failed, renders nothing.
    val riveFile = (rememberRiveFile(RiveFileSource.Bytes(bytes), riveWorker) as? Result.Success<RiveFile>)
        ?.value ?: return

    val artboard = rememberArtboard(riveFile)
    val stateMachine = rememberStateMachine(artboard)
    val viewModelInstance = rememberViewModelInstance(
        riveFile,
        ViewModelSource.DefaultForArtboard(artboard).defaultInstance(),
    )

    // Reports once per loaded file that the node is ready to draw.
    LaunchedEffect(riveFile) { onLoaded?.invoke() }

    // The constant key means this runs once per view model instance.
    LaunchedEffect(viewModelInstance, true) { viewModelInstance.setBoolean("animate", true) }
    // Re-sent each time islandVisible changes, so the file tracks the current value.
    LaunchedEffect(viewModelInstance, islandVisible) {
        viewModelInstance.setBoolean("islandvisible", islandVisible)
    }

    // This Rive version reports no state-machine events, so a tap on the node calls onClick.
    Rive(
        file = riveFile,
        modifier = modifier
            .let { m ->
                if (elevated) m.graphicsLayer {
                    // Only elevated nodes get a shadow; otherwise the modifier passes through
                    // unchanged.
                    shadowElevation = 8.dp.toPx()
                } else m
            }
            .let { m -> if (onClick != null) m.clickable(enabled = enabled, onClick = onClick) else m },
        artboard = artboard,
        stateMachine = stateMachine,
        viewModelInstance = viewModelInstance,
        fit = Fit.Contain(Alignment.BottomCenter),
        pointerInputMode = RivePointerInputMode.PassThrough,
    )
}
