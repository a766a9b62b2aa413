/*
 * Wraps a reducer as a plain function from load state and event to a new state and an optional
 * effect.
 */
package com.cydario.avatar.model

private class AvatarStateFunction(
    private val reducer: AvatarStateReducer,
) : (AvatarLoadState, AvatarEvent) -> Pair<AvatarLoadState, AvatarLoadStateEffect?> {

    override operator fun invoke(loadState: AvatarLoadState, event: AvatarEvent): Pair<AvatarLoadState, AvatarLoadStateEffect?> {
        return reducer.reduce(loadState, event)
    }
}
