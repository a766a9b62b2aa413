package com.cydario.puzzles.presentation.worldmap

interface LevelsRepository {
    /**
     * The result is untyped and may be null, so callers must check it.
     */
    suspend fun load(mapRoute: MapRouteHolder): Any?
}
