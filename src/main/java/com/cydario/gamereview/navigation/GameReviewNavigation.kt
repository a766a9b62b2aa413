/*
 * Adds a default method that builds a GameReviewFragment, puts the request and origin into its
 * argument bundle, and hands it to addFragment under a fixed tag.
 */
package com.cydario.gamereview.navigation

import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.review.presentation.GameReviewFragment
import com.cydario.gamereview.review.presentation.gameReviewBundleLambda
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.Navigator

interface GameReviewNavigation : Navigator {

    fun showGameReview(request: GameReviewRequest, origin: GameReviewOrigin) {
        val fragment = GameReviewFragment()
        // The bundle is applied before addFragment, so the arguments are attached before the
        // fragment is added.
        fragment.applyFragmentBundle {
            gameReviewBundleLambda(request, origin)
        }
        addFragment(
            fragment,
            "GameReviewFragment",
        )
    }
}
