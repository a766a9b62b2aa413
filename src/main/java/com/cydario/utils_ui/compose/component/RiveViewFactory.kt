/*
 * Builds a RiveAnimationView from options captured at construction, so one instance can serve
 * wherever a (Context) -> RiveAnimationView factory is expected. Each invoke call creates a new
 * view through RiveAnimationView.Builder, wraps any image-asset callback in DelegatingAssetLoader
 * and registers the listener on the view it built.
 */
package com.cydario.utils_ui.compose.component

import android.content.Context
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.ImageAsset
import app.rive.runtime.kotlin.core.Loop

class RiveViewFactory(
    private val resource: Any,
    private val autoplay: Boolean,
    private val loop: Loop?,
    private val fit: Fit?,
    private val alignment: Alignment?,
    private val touchPassThrough: Boolean,
    private val stateMachineName: String?,
    private val assetLoader: ((ImageAsset) -> Unit)?,
    private val listener: RivePlayStopListener,
) : Function1<Context, RiveAnimationView> {

    override fun invoke(context: Context): RiveAnimationView {
        // Loop, fit, alignment, the state machine name and the asset loader are set only when
        // non-null; otherwise the builder keeps its own defaults.
        val builder = RiveAnimationView.Builder(context)
            .setResource(resource)
            .setAutoplay(autoplay)
            .also { if (loop != null) it.setLoop(loop) }
            .also { if (fit != null) it.setFit(fit) }
            .also { if (alignment != null) it.setAlignment(alignment) }
            .setTouchPassThrough(touchPassThrough)
            .also { if (stateMachineName != null) it.setStateMachineName(stateMachineName) }
            .also { if (assetLoader != null) it.setAssetLoader(DelegatingAssetLoader(assetLoader)) }
        // The listener is registered on the built view, so calling invoke twice attaches the same
        // listener instance to two separate views.
        return builder.build().apply { registerListener(listener) }
    }
}
