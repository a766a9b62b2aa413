/*
 * Holds the my-games list content pieces as fields of one object, each created once when the
 * object initializes; the two item functions pass a true or false flag with their own private
 * content to PaddedSectionWithFlag.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object MyGamesComposables {

    val headerLambda = HeaderContent()

    val ownGamesLambda = OwnGamesContent()

    val emptyStateLambda = EmptyStateContent()

    @Composable
    fun LazyItemScope.ActiveItemContent() {
        PaddedSectionWithFlag(true, activeItemLambda)
    }

    val loadingLambda = HistoryItemContent()

    @Composable
    fun LazyItemScope.InactiveItemContent() {
        PaddedSectionWithFlag(false, inactiveItemLambda)
    }

    val opponentLambda = MyGamesItemContent

    private val activeItemLambda = SurfaceBoxContent2

    val footerLambda = PanelComposable()

    private val inactiveItemLambda = SurfaceBoxEmptyContent

    val errorLambda = ItemComposable()
}
