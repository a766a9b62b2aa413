/*
 * A callback contract with one method for each outcome event type; every method also receives an
 * Object and a String.
 */
package app.transfer;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {

    void onRandomPieceThemeOutcome(@NotNull GetRandomPieceThemeRequest event, @NotNull Object data, @NotNull String info);

    void onMapRouteOutcome(@NotNull MapRouteHolder event, @NotNull Object data, @NotNull String info);

    void onChessboardThemeResponseOutcome(@NotNull ChessboardThemeResponseB event, @NotNull Object data, @NotNull String info);

    void onTimeoutOutcome(@NotNull TimeoutResult event, @NotNull Object data, @NotNull String info);

    /**
     * Takes the FriendTitleLambda interface, which SuccessResult and TimeoutResult also implement,
     * so those results can be passed here as well as to their own methods.
     */
    void onResultOutcome(@NotNull FriendTitleLambda event, @NotNull Object data, @NotNull String info);

    void onMyChessboardThemeOutcome(@NotNull GetMyChessboardThemeRequest event, @NotNull Object data, @NotNull String info);

    void onSuccessOutcome(@NotNull SuccessResult event, @NotNull Object data, @NotNull String info);

    final class Companion {
    }

}
