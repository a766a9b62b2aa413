package com.cydario.puzzles

import androidx.compose.runtime.Composer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Rive's Compose worker runs on its native renderer, which has no host build (as StartTest's
 * NoNativeRive): no worker is made, and a Rive file stays loading, so a Rive animation shows its
 * loading state.
 */
@Implements(className = "app.rive.RememberRiveWorkerKt")
class NoRiveWorker {
    companion object {
        @JvmStatic
        @Implementation
        fun rememberRiveWorker(a: Boolean, b: Boolean, backend: Any?, composer: Composer?, changed: Int, defaults: Int): Any? = null
    }
}

@Implements(className = "app.rive.RiveFileKt")
class NoRiveFile {
    companion object {
        @JvmStatic
        @Implementation
        fun rememberRiveFile(source: Any?, worker: Any?, composer: Composer?, changed: Int): Any = app.rive.Result.Loading
    }
}

/** The Rive view's asset loader is a native object under the host as well. */
@Implements(className = "app.rive.runtime.kotlin.core.FileAssetLoader")
class NoNativeAssetLoader {
    @Implementation
    fun __constructor__() = Unit
}
