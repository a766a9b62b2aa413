package com.cydario.avatar.model

/**
 * Adapts the reducer to a plain function type and adds no logic.
 */
private class AvatarStateFunction(
    private val reducer: AvatarStateReducer,
) : (AvatarLoadState2, AvatarEvent) -> AvatarLoadState2 {

    override operator fun invoke(loadState: AvatarLoadState2, event: AvatarEvent): AvatarLoadState2 {
        return reducer.reduce(loadState, event)
    }
}
