/*
 * Reacts to one theme event as a resumable suspend step. create stores the event, and
 * invokeSuspend dispatches on it, either clearing state or starting a load on the owner. label
 * records that a load was started, so a resume after a suspended load just completes with Unit.
 */
package com.cydario.puzzles.worldmap.data

import com.cydario.puzzles.worldmap.data.PuzzleWorldThemeService.ThemeEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Handles the [ThemeEvent]s of [PuzzleWorldThemeService].
 * - [ThemeEvent.ClearEvent] clears the theme state.
 * - [ThemeEvent.LoadEvent] loads the given world code when enabled.
 * - [ThemeEvent.RetryFailedLoadEvent] loads the last failed landmark again when it is missing and enabled.
 */
private class ThemeStateCollector(val owner: PuzzleWorldThemeService, completion: Continuation<Unit>?) :
    SuspendLambda(2, completion as Continuation<Any?>?), Function2<ThemeEvent, Continuation<Unit>, Any?> {
    var `L$0`: Any? = null

    var label: Int = 0

    override fun invoke(p1: ThemeEvent, p2: Continuation<Unit>): Any? =
        (this.create(p1, p2) as ThemeStateCollector).invokeSuspend(Unit)

    override fun invokeSuspend(`$result`: Any?): Any? {
        if (label == 1) return Unit
        val value = `L$0` as ThemeEvent
        when (value) {
            ThemeEvent.ClearEvent -> {
                owner.getThemeState().value = null
                owner.resetLandmarkMissing()
            }
            is ThemeEvent.LoadEvent -> {
                if (owner.isEnabled()) {
                    // label is set before load is called. If load suspends and later resumes this
                    // continuation, the first check then returns instead of dispatching the event
                    // again.
                    label = 1
                    if (owner.load(value.worldCode, this@ThemeStateCollector) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            ThemeEvent.RetryFailedLoadEvent -> {
                val shouldRetry = owner.isLandmarkMissing() && owner.isEnabled()
                if (shouldRetry) {
                    label = 1
                    if (owner.load(owner.getCompletionStore().lastFailedLandmark, this@ThemeStateCollector) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invocation gets a fresh instance holding its own event, so separate events never
        // share L$0 or label.
        val c = ThemeStateCollector(owner, completion as Continuation<Unit>?)
        c.`L$0` = value
        return c
    }
}
