package com.cydario.puzzles.worldmap.data

import c9.e0_2
import com.cydario.puzzles.worldmap.model.PuzzleWorldLandmark
import com.cydario.puzzles.worldmap.model.PuzzleWorldSummary
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.awaitAll
import q9.c_2
import q9.f_2
import app.puzzle.PuzzleWorld

/**
 * Prefetches the assets of a puzzle world.
 *
 * This includes:
 * - The assets of the world summary
 * - The assets of all landmarks
 * - The gameplay theme's asset (if available)
 *
 * Each download runs concurrently and its failure is captured in the returned results.
 *
 * @param manager the world map manager used to fetch assets
 * @param landmarkRefs the landmarks whose assets are fetched
 * @param summary the summary of the world
 * @param world the world whose gameplay theme asset is fetched
 */
internal class PrefetchWorldAssets(
    private val manager: PuzzleWorldMapManager,
    private val landmarkRefs: List<PuzzleWorldLandmark>,
    private val summary: PuzzleWorldSummary,
    private val world: PuzzleWorld,
) {
    /**
     * Returns one Result per download, ordered summary, landmarks, then theme.
     */
    suspend operator fun invoke() =
        coroutineScope {
            // Blocks are only collected here; none runs until wrapped in async below.
            buildList<suspend () -> Unit> {
                (summary.asset + landmarkRefs.map { it.asset })
                    .forEach { asset ->
                        add { AssetDownloader(manager, asset.url, asset.code).download() }
                    }
                // The theme asset is added only when its URL is non-blank; otherwise just summary
                // and landmark assets are fetched.
                world.gameplayTheme
                    ?.let(manager::summarizeWorld)
                    ?.asset
                    ?.url
                    ?.takeIf { it.isNotBlank() }
                    ?.let { url ->
                        add { PathDownloader(manager, url).load() }
                    }
            }
                .map { block ->
                    async {
                        // Failures become Result values, so one failed download neither throws out
                        // of coroutineScope nor cancels the others.
                        PrefetchBlockRunner(block).run()
                    }
                }
                .awaitAll()
        }

    private class AssetDownloader(
        private val manager: PuzzleWorldMapManager,
        private val url: String,
        private val code: String,
    ) {
        suspend fun download() {
            // Summary and landmark assets both go through this call.
            manager.loadLandmarkRiv(url, code)
        }
    }

    private class PathDownloader(
        private val manager: PuzzleWorldMapManager,
        private val url: String,
    ) {
        suspend fun load() {
            val imageLoader = e0_2.a(manager.context)
            val builder = f_2.a_2(manager.context)
            builder.c(url)
            builder.k(c_2.DISABLED)
            val request = builder.a()
            imageLoader.a(request)
        }
    }

    private class PrefetchBlockRunner(
        private val block: suspend () -> Unit,
    ) {
        suspend fun run(): Result<Unit> =
            runCatching {
                block()
            }
    }
}
