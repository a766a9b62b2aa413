/*
 * Builds engine front-ends that share this factory's library, scope context factory, opening book
 * store and build info. Each call creates a new UciEngine bound to the caller's coroutine scope
 * and wraps it. createEngine returns a playing engine sized to the device's processors.
 * createAnalysisSession returns an explanation engine with no variant, books or build info.
 */
package com.cydario.compengine.v2

import com.cydario.compengine.android.EngineLibrary
import com.cydario.compengine.android.OpeningBookStore
import com.cydario.compengine.android.ScopeContextFactory
import com.cydario.utils.interfaces.BuildInfo
import kotlinx.coroutines.CoroutineScope

class EngineFactory(
    private val filesystem: EngineLibrary,
    private val openingBooksStore: OpeningBookStore,
    private val coroutineContextFactory: ScopeContextFactory,
    private val buildConfigProvider: BuildInfo,
) {

    fun createEngine(
        scope: CoroutineScope,
        variantName: String?,
    ): ChessEngineImpl {
        // The processor count is clamped to at least 1, so the runtime parameters never start from
        // zero threads.
        val runtimeParameters = RuntimeParameters(
            Runtime.getRuntime().availableProcessors()
                .coerceAtLeast(1),
        )
        val engine = UciEngine(
            scope = scope,
            library = filesystem,
            contextFactory = coroutineContextFactory,
            variantName = variantName,
        )
        return ChessEngineImpl(
            scope = scope,
            runtimeParameters = runtimeParameters,
            openingBooksStore = openingBooksStore,
            coroutineContextFactory = coroutineContextFactory,
            uciEngine = engine,
            buildConfigProvider = buildConfigProvider,
        )
    }

    fun createAnalysisSession(scope: CoroutineScope): ChessExplanationEngine {
        // No variant is passed, so analysis sessions always run the engine's default variant.
        val engine = UciEngine(
            scope = scope,
            library = filesystem,
            contextFactory = coroutineContextFactory,
            variantName = null,
        )
        return ChessExplanationEngine(
            scope = scope,
            coroutineContextFactory = coroutineContextFactory,
            uciEngine = engine,
        )
    }
}
