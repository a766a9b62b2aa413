/*
 * A FriendTitleLambda whose status is fixed at AuthenticationViewModel.SUCCESS for the life of
 * each instance.
 */
package app.transfer;

import org.jetbrains.annotations.NotNull;

public final class SuccessResult implements FriendTitleLambda {

    @NotNull
    private final AuthenticationViewModel status = AuthenticationViewModel.SUCCESS;

    @NotNull
    public final AuthenticationViewModel getStatus() {
        return this.status;
    }
}
