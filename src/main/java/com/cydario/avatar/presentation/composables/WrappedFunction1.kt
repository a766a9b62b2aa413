/*
 * Packs four unrelated one-argument callbacks into one class. The variant picks the body, value is
 * the captured object and p1 is the argument supplied at call time. Each branch casts value and p1
 * to the types it expects, so a wrong pairing of variant and value throws ClassCastException only
 * when the callback is invoked.
 */
package com.cydario.avatar.presentation.composables

import android.os.Bundle
import com.cydario.avatar.model.PurchaseState
import focus.FocusManager
import geometry.Offset
import kotlin.Unit
import kotlin.jvm.functions.Function1
import modifiers.CacheDrawScope
import units.Density

// Several small lambdas share this class; variant picks the body and value is the captured object.
internal class WrappedFunction1(
    private val variant: Int,
    private val value: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                (value as PurchaseState)
                return (p1 as CacheDrawScope).onDrawWithContent(
                    FriendRemoveDialogReducer(0, value),
                )
            }

            // Stores the captured string under the "message" key of the supplied Bundle, then
            // returns Unit.
            1 -> {
                (value as String)
                (p1 as Bundle).putString("message", value)
                return Unit
            }

            2 -> {
                (value as FocusManager)
                (p1 as Offset)

                // The Offset argument is cast but not otherwise used, and the captured
                // FocusManager's focus is cleared with false.
                value.clearFocus(false)
                return Unit
            }

            else -> {
                (value as Density)
                (p1 as Float)

                // Any variant other than 0, 1 or 2 lands here and returns value.toDp(56) from the
                // captured Density.
                return value.toDp(56)
            }
        }
    }
}
