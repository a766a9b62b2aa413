/*
 * Packs three unrelated callbacks into one function object keyed by an integer. A 0 forwards a
 * view click to the fragment, a 1 writes the analytics source into a bundle, and any other value
 * turns an add-friend error into a new profile state.
 */
package com.cydario.bots.presentation.game

import android.os.Bundle
import android.view.View
import com.cydario.profile.friend.FriendProfileViewModel
import com.cydario.profile.friend.FriendRepository
import com.cydario.utils.analytics.AnalyticsScreen
import org.orbitmvi.orbit.syntax.IntentContext

class BotsGameLambda(
    private val type: Int,
    private val data: Any?,
) : (Any?) -> Any? {

    constructor(
        viewModel: FriendProfileViewModel,
        data: FriendRepository.AddFriendResult.Error,
    ) : this(2, data)

    override fun invoke(p1: Any?): Any? {
        // Both the data and the argument are cast in each branch, so a mismatched pair throws
        // ClassCastException. Only the last branch returns a value; the others return Unit.
        return when (type) {
            0 -> onAudioClick(data as BotGameFragment, p1 as View)
            1 -> onViewCreated(data as AnalyticsScreen, p1 as Bundle)
            else -> onErrorResult(data as FriendRepository.AddFriendResult.Error, p1 as IntentContext<FriendProfileViewModel.State>)
        }
    }

    private fun onAudioClick(fragment: BotGameFragment, view: View) {
        fragment.onAudioClick(view)
    }

    private fun onViewCreated(analyticsScreen: AnalyticsScreen, bundle: Bundle) {
        bundle.putString("authenticationSource", analyticsScreen.source)
    }

    private fun onErrorResult(errorResult: FriendRepository.AddFriendResult.Error, context: IntentContext<FriendProfileViewModel.State>): FriendProfileViewModel.State {
        return context.state.copy(
            popupMetadata = FriendProfileViewModel.FriendPopupMetadata.Error(errorResult.message),
        )
    }
}
