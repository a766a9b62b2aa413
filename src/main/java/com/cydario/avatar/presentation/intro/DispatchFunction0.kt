/*
 * Packs five unrelated no-argument callbacks into one class. The variant picks the body, and value
 * is the captured object each branch casts to its expected type. Results are returned as Any?, so
 * branches that only act return Unit.
 */
package com.cydario.avatar.presentation.intro

import androidx.compose.runtime.MutableState
import com.cydario.chessboard.compose.anim.BoardAnimation
import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment
import kotlin.Unit
import kotlin.jvm.functions.Function0
import org.orbitmvi.orbit.internal.LazyCreateContainerDecorator
import java.util.concurrent.Callable

// Several small lambdas share this class; variant picks the body and value is the captured object.
internal class DispatchFunction0(
    private val variant: Int,
    private val value: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // avatarRouter is lateinit, so this throws if the fragment's navigator has not
                // been set yet.
                val avatarRouter = (value as AvatarFragment).avatarRouter
                avatarRouter.popBackStack()
                return Unit
            }

            1 -> {
                // Reads the state's current value on every call. A value that is not a
                // BoardAnimation throws ClassCastException.
                return (value as MutableState<*>).value as BoardAnimation
            }

            2 -> {
                val self = (value as SelectUsernameFragment)
                return self.onSubmitClick()
            }

            3 -> {
                val self = (value as LazyCreateContainerDecorator)
                return self.a()
            }

            else -> {
                // Variant 4 and above, and any negative variant, fall through to this Callable.
                // Any exception from call() propagates to the invoker.
                return (value as Callable<*>).call()
            }
        }
    }
}
