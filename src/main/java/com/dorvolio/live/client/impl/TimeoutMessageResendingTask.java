package com.dorvolio.live.client.impl;

import java.util.Map;

/**
 * Extension of MessageResendingTask bound to a game.
 */
public class TimeoutMessageResendingTask extends MessageResendingTask {

    /** Quantity of resending trials. */
    public static final int MAX_RESENDS = 100;

    /**
     * Counts every execute call, including those skipped while disconnected.
     */
    private int attempts;
    private final GameImpl game;

    /**
     * Constructor.
     * @param user User
     * @param game GameImpl
     * @param message Map
     */
    public TimeoutMessageResendingTask(SystemUserImpl user, GameImpl game, Map<String, Object> message) {
        super(buildKey(user, game.getId()), user, message);
        this.game = game;
    }

    /**
     * Key composing routine.
     * @param user User
     * @param gameId long
     * @return String
     */
    public static String buildKey(SystemUserImpl user, long gameId) {
        // Example: user name "u1" and game 42 give "TimeoutMessageResendingTask: username=u1,
        // gameId=42".
        return TimeoutMessageResendingTask.class.getSimpleName() + ": username=" + user.getName2() + ", gameId=" +
                gameId;
    }

    @Override
    public void execute() {
        SystemUserImpl user = getUser();
        // Stops after MAX_RESENDS runs, or once the game is examined. It then also asks the user
        // to drop resending for this game.
        if (attempts++ < MAX_RESENDS && !game.isExamined()) {
            if (user.isConnected()) {
                // send only connected
                user.sendUserServiceMessage(ChannelDefinition.UserServices, getCometdMessageData());
                if (user.getDebugGameListener() != null) {
                    user.getDebugGameListener().onTimeoutResend(game);
                }
            }
        } else {
            cancel();
            user.cancelTimeoutResending(game.getId());
        }
    }

    public GameImpl getGame() {
        return game;
    }
}
