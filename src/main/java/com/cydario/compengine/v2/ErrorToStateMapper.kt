/*
 * A single function object whose behaviour is chosen by kind, with first and second cast to what
 * that kind needs. Kind 0 ignores its argument and cancels a request. Every other kind reads the
 * state from an IntentContext argument and returns a copy with a new popup.
 */
package com.cydario.compengine.v2

import com.cydario.R
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.play.timecontrol.presentation.TimeControlViewModel
import com.cydario.utils_ui.StringResource
import java.io.IOException
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Kind 0 cancels a request of the engine, any other kind maps an error to a new time control state.
 */
internal class ErrorToStateMapper<T>(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> T {
    /**
     * The cast to T holds only if callers pick T to match kind: Unit for 0 and TimeControlState
     * otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): T {
        return when (kind) {
            0 -> {
                (first as ChessExplanationEngine).cancelRequest(second as BotChatEngine)
            }
            else -> {
                val throwable = first as Throwable
                val viewModel = second as TimeControlViewModel
                ((p1 as IntentContext<*>).state as TimeControlState).copy(
                    popupMetadata = if (throwable is xj.n_2 && viewModel.apiErrorParser.parse(throwable).code == "limit-exceeded") {
                        PopupMetadata.ChallengeSent
                    } else {
                        PopupMetadata.Error(
                            StringResource.ofId(
                                if (throwable is IOException) R.string.network_error_message else R.string.network_error_please_try_again
                            )
                        )
                    }
                )
            }
        } as T
    }
}
