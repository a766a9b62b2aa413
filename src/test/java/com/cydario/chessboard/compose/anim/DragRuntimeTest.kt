package com.cydario.chessboard.compose.anim

import android.app.Application
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import com.cydario.chessboard.compose.input.DragPositionState
import com.cydario.chessboard.compose.input.DropMode
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.state.PieceId
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DragRuntimeTest {
    /** A frame every 16 ms of animation time, with no real waiting. */
    private object StepClock : MonotonicFrameClock {
        private var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            yield()
            nanos += 16_000_000L
            return onFrame(nanos)
        }
    }

    private suspend fun frames(count: Int) = repeat(count) { StepClock.withFrameNanos { } }

    @Test
    fun aHeldPieceFollowsThePointerAndGoesHomeWhenLetGo() {
        val e2 = SquareRegistry.getSquare(File.E, Rank.R2)
        val handles = AnimationStateMap()
        val held = mutableStateOf<HeldPiece?>(null)
        val pointer = DragPositionState()
        val geometry = BoardGeometry(800f, false)
        val handle = handles.getState(7)

        runBlocking(StepClock) {
            val drag = launch {
                DragRuntime(handles, { ClassicAnimationSet() }, DropMode.CANCEL).run({ held.value }, pointer, { geometry })
            }
            frames(2)
            // The pointer rests on the centre of e2; the piece is drawn lifted 1.05 squares above it.
            pointer.dragPosition = Offset(450f, 650f)
            held.value = HeldPiece(PieceId.of(7), e2)
            Snapshot.sendApplyNotifications()
            frames(100)
            assertEquals(0f, handle.offsetAnimatable.value.x, 0.01f)
            assertEquals(-1.05f, handle.offsetAnimatable.value.y, 0.01f)
            assertEquals(2f, handle.scale)

            pointer.dragPosition = null
            held.value = null
            Snapshot.sendApplyNotifications()
            frames(100)
            assertEquals(Offset.Zero, handle.offsetAnimatable.value)
            assertEquals(1f, handle.scale)
            drag.cancel()
        }
    }
}
