/*
 * Puts a Rive animation view into Compose through AndroidView, with two public entry points that
 * both feed one private builder; one takes an Int resource and fixed defaults, the other raw bytes
 * with every option. Play and stop callbacks go through one remembered listener that always reads
 * the latest lambdas, so changing them never rebuilds the view. Any change to the setup values
 * builds a new factory and, through key, a new view. When a view is released its listener is
 * unregistered.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.ImageAsset
import app.rive.runtime.kotlin.core.Loop
import app.rive.runtime.kotlin.core.PlayableInstance

/**
 * Builds AndroidView for Rive animation
 */
@Composable
private fun RiveAnimationContent(
    resource: Any,
    modifier: Modifier,
    autoplay: Boolean,
    loop: Loop?,
    fit: Fit?,
    alignment: Alignment?,
    stateMachineName: String?,
    onLoad: (RiveAnimationView) -> Unit,
    onPlay: ((PlayableInstance) -> Unit)?,
    onStop: ((PlayableInstance) -> Unit)?,
    assetLoader: ((ImageAsset) -> Unit)?,
    touchPassThrough: Boolean
) {
    // Created once and shared by the view factory and the release callback
    val currentOnPlay by rememberUpdatedState(onPlay)
    // rememberUpdatedState swaps in the newest lambda without recreating the listener that reads
    // it.
    val currentOnStop by rememberUpdatedState(onStop)
    // Remembered with no keys, so the same listener is given to every factory and is the one
    // removed on release; each call reads the current lambdas, so a callback passed after creation
    // is still used.
    val listener = remember {
        RivePlayStopListener({ currentOnPlay?.invoke(it) }, { currentOnStop?.invoke(it) })
    }
    // Keyed on every setup value, so changing any of them yields a new factory holding the same
    // listener.
    val factory = remember(
        autoplay,
        resource,
        loop,
        fit,
        alignment,
        touchPassThrough,
        stateMachineName,
        assetLoader
    ) {
        RiveViewFactory(
            resource = resource,
            autoplay = autoplay,
            loop = loop,
            fit = fit,
            alignment = alignment,
            touchPassThrough = touchPassThrough,
            stateMachineName = stateMachineName,
            assetLoader = assetLoader,
            listener = listener
        )
    }
    // Removes the shared listener from the view AndroidView is releasing, so that view no longer
    // reports play or stop events.
    val onRelease = remember { { view: RiveAnimationView -> view.unregisterListener(listener) } }
    // AndroidView runs this after it creates a view, so onLoad sees each new view; it is rebuilt
    // only when onLoad changes.
    val update = remember(onLoad) { { view: RiveAnimationView -> onLoad(view) } }
    // AndroidView calls its factory only once per view, so keying on the same values as the
    // factory throws away the old view and builds a new one from the new factory.
    key(
        autoplay,
        resource,
        loop,
        fit,
        alignment,
        touchPassThrough,
        stateMachineName,
        assetLoader
    ) {
        AndroidView(
            factory = factory,
            modifier = modifier.then(Modifier),
            onRelease = onRelease,
            update = update
        )
    }
}


/**
 * Rive animation with default parameters for quick usage
 */
@Composable
fun RiveAnimationWithDefaults(
    resource: Int,
    modifier: Modifier = Modifier,
    autoplay: Boolean = true,
    loop: Loop? = Loop.AUTO,
    fit: Fit? = Fit.CONTAIN,
    alignment: Alignment? = Alignment.CENTER,
    onLoad: (RiveAnimationView) -> Unit = {}
) = RiveAnimationContent(
        resource = resource,
        modifier = modifier,
        autoplay = autoplay,
        loop = loop,
        fit = fit,
        alignment = alignment,
        stateMachineName = null,
        onLoad = onLoad,
        onPlay = null,
        onStop = null,
        assetLoader = null,
        touchPassThrough = false
    )

/**
 * Rive animation from byte array
 */
@Composable
fun RiveAnimationFromBytes(
    bytes: ByteArray,
    modifier: Modifier = Modifier,
    autoplay: Boolean = true,
    loop: Loop? = Loop.AUTO,
    fit: Fit? = null,
    alignment: Alignment? = null,
    stateMachineName: String? = null,
    assetLoader: ((ImageAsset) -> Unit)? = null,
    onPlay: ((PlayableInstance) -> Unit)? = null,
    onStop: ((PlayableInstance) -> Unit)? = null,
    touchPassThrough: Boolean = false,
    onLoad: (RiveAnimationView) -> Unit = {}
) = RiveAnimationContent(
        resource = bytes,
        modifier = modifier,
        autoplay = autoplay,
        loop = loop,
        fit = fit,
        alignment = alignment,
        stateMachineName = stateMachineName,
        onLoad = onLoad,
        onPlay = onPlay,
        onStop = onStop,
        assetLoader = assetLoader,
        touchPassThrough = touchPassThrough
    )
