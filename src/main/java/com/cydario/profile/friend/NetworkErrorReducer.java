/*
 * Turns a stored Throwable into the next friend-profile state for an Orbit reduce step. invoke
 * receives the IntentContext, reads its current FriendProfileState and returns a copy made by
 * copy$default that carries a new ErrorPopup. Only the choice of message depends on the error.
 */
package com.cydario.profile.friend;

import com.cydario.R;
import com.cydario.utils_ui.StringResource;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

/**
 * Reducer that shows an error popup; I/O failures get the network error message.
 */
public final class NetworkErrorReducer implements Function1 {
    public final Throwable error;

    public NetworkErrorReducer(FriendProfileViewModel friendProfileViewModel, Throwable error) {
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj) {
        IntentContext reducer = (IntentContext) obj;
        // A SocketTimeoutException, being an IOException, selects network_error_message; any other
        // Throwable, such as an IllegalStateException, selects network_error_please_try_again.
        return FriendProfileViewModel.FriendProfileState.copy$default(
            (FriendProfileViewModel.FriendProfileState) reducer.getState(),
            null, null, false,
            new FriendProfileViewModel.FriendPopupMetadata.ErrorPopup(
                StringResource.StringResourceFactory.ofId(
                    this.error instanceof IOException
                        ? R.string.network_error_message
                        : R.string.network_error_please_try_again
                )
            ),
            7
        );
    }
}
