/*
 * Casting target for ReviewHiltFragment's generated component, which injects GameReviewFragment.
 */
package com.cydario.gamereview.review.presentation;

public interface ReviewComponentInjector {
    void inject(GameReviewFragment gameReviewFragment);
}
