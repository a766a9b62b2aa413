/*
 * Calls reduce with a state and an event, and compares the returned pair of next state and effect.
 * A null effect means nothing is to run.
 */
package com.cydario.avatar.model

import com.cydario.api.internal.ServerErrorExtractor
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the avatar load rests on: who loads at start, and what a failed load leaves. */
class AvatarStateReducerTest {
    private val reducer = AvatarStateReducer(ServerErrorExtractor(Moshi.Builder().build()))
    private val avatar = Avatar.getDefault()

    @Test
    fun aVerifiedStartLoadsTheStoredAvatarThenTheServerOneAndAGuestStartLoadsNothing() {
        // A logged-in start moves from Absent to Loading with the cache-then-refresh effect. A
        // guest start stays Absent with no effect.
        assertEquals(
            AvatarLoadState.Loading to AvatarLoadStateEffect.LoadCacheAndRefresh.INSTANCE,
            reducer.reduce(AvatarLoadState.Absent, AvatarEvent.AppStartup(loggedIn = true)),
        )
        assertEquals(
            AvatarLoadState.Absent to null,
            reducer.reduce(AvatarLoadState.Absent, AvatarEvent.AppStartup(loggedIn = false)),
        )
    }

    @Test
    fun aFailedRefreshKeepsTheKnownAvatarAndAFailedFirstLoadLeavesNone() {
        val error = IllegalStateException("offline")
        // Refreshing already holds an avatar, so a failure falls back to Loaded with that same
        // avatar. Loading holds none, so a failure returns to Absent.
        assertEquals(
            AvatarLoadState.Loaded(avatar) to null,
            reducer.reduce(AvatarLoadState.Refreshing(avatar), AvatarEvent.AvatarLoadFailed(error)),
        )
        assertEquals(
            AvatarLoadState.Absent to null,
            reducer.reduce(AvatarLoadState.Loading, AvatarEvent.AvatarLoadFailed(error)),
        )
    }
}
