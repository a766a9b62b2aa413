/*
 * Handles a tap on the friend connection control. Taps are dropped while loading or while a popup
 * shows. For an existing friend it opens the remove dialog; otherwise it asks the add-friend
 * service and applies a reducer that matches the result.
 */
package com.cydario.profile.friend

import com.cydario.bots.presentation.game.BotsGameLambda
import com.cydario.lessons.presentation.home.LessonsReducerFunction
import org.orbitmvi.orbit.syntax.Syntax

internal class FriendConnectionClickedIntent(
    private val viewModel: FriendProfileViewModel,
) : suspend (Syntax<FriendProfileViewModel.FriendProfileState, *>) -> Unit {

    override suspend fun invoke(syntax: Syntax<FriendProfileViewModel.FriendProfileState, *>) {
        // Ignore clicks while loading or while a popup is shown
        when {
            syntax.state.isLoading -> return
            syntax.state.popupMetadata != FriendProfileViewModel.FriendPopupMetadata.NonePopup -> return
        }

        when (syntax.state.friend.isFriend) {
            true -> syntax.reduce(reducer = FriendRemoveDialogReducer(viewModel))
            false -> {
                // This runs before the suspending addFriend call, so the update lands in state
                // before the request goes out.
                syntax.reduce(FriendLinkIntent(0))

                // The when covers all three result types. RequestSent and ErrorResult pass the
                // result itself to their reducers.
                when (
                    val result = viewModel.addFriendService.addFriend(
                        syntax.state.friend.id,
                        syntax.state.friend.playerInfo.username,
                        syntax.state.friend.userType,
                    )
                ) {
                    is FriendRepository.AddFriendResult.FriendshipCreated ->
                        syntax.reduce(FriendAddedReducer())
                    is FriendRepository.AddFriendResult.RequestSent ->
                        syntax.reduce(LessonsReducerFunction(viewModel, result))
                    is FriendRepository.AddFriendResult.ErrorResult ->
                        syntax.reduce(BotsGameLambda(viewModel, result))
                }
            }
        }
    }
}
