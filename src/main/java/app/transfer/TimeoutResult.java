/*
 * A FriendTitleLambda whose status is fixed at AuthenticationViewModel.TIMEOUT for the life of
 * each instance.
 */
package app.transfer;

import org.jetbrains.annotations.NotNull;

public final class TimeoutResult implements FriendTitleLambda {

    @NotNull
    private final AuthenticationViewModel status = AuthenticationViewModel.TIMEOUT;

    @NotNull
    public final AuthenticationViewModel getStatus() {
        return this.status;
    }
}
