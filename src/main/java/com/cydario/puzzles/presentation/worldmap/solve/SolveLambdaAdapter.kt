/*
 * Dispatches on caseId. Case 0 treats input as the view model and p1 as an intent context, and
 * returns updateHint of that context's state. Any other case wraps input in a
 * CheckoutInterfaceDisposable.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.upgrade.promotion.CheckoutInterfaceDisposable
import com.cydario.upgrade.promotion.PromotionCheckoutInterface
import org.orbitmvi.orbit.syntax.IntentContext

class SolveLambdaAdapter(
    val caseId: Int,
    val input: Any,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (caseId) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            (input as PuzzleWorldSolveViewModel).updateHint(
                (p1 as IntentContext<PuzzleWorldSolveViewModel.State>).state,
            )
        }
        else -> CheckoutInterfaceDisposable(input as PromotionCheckoutInterface)
    }
}
