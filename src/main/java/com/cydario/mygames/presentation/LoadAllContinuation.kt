package com.cydario.mygames.presentation

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Body of the `loadAll` intent: a single state reduction.
 */
internal suspend fun Syntax<MyGamesViewModel.MyGamesState, MyGamesViewModel.MyGamesEvent>.loadAll() =
    reduce { MyGamesViewModel.MyGamesState() }
