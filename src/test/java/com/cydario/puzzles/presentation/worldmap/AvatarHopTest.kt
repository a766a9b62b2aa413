package com.cydario.puzzles.presentation.worldmap

import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.cydario.avatar.presentation.composables.AvatarTrigger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** After a solved level the map's avatar hops to the next level: it must land there, shown and finished. */
class AvatarHopTest {
    @Test
    fun theAvatarLandsOnTheNextLevelAndItsTrailIsCleared() = runBlocking {
        val from = DpOffset(10.dp, (-40).dp)
        val to = DpOffset(100.dp, (-220).dp)
        val state = AvatarTransitionState(from, to, isReversed = false)

        JumpAvatarAnimation().load(state)

        assertEquals(to, state.offset)
        assertEquals(1f, state.scale)
        assertEquals(AvatarTrigger.JUMP, state.pose)
        assertTrue(state.isFinished)
        assertEquals(1f, state.progress)
        assertEquals(emptyList<DpOffset>(), state.path)
    }
}
