/*
 * Turns a games-and-puzzles settings side effect into navigation: NavigateBack, the only case
 * handled, pops the back stack through the fragment's viewModelFactory.
 */
package com.cydario.settings

internal class GamesPuzzlesRouteCoroutine(
    private val fragment: SettingsGamesAndPuzzlesFragment,
) {

    suspend operator fun invoke(it: GamesAndPuzzlesViewModel.SettingsSideEffect) {
        when (it) {
            GamesAndPuzzlesViewModel.SettingsSideEffect.NavigateBack -> {
                fragment.viewModelFactory.popBackStack()
            }
        }
    }
}
