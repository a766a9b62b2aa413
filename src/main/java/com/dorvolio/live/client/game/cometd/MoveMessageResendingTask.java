/*
 * Repeatedly republishes a pending move's CometD message on the Game service until a stop
 * condition holds: the move is acknowledged or failed, the game is over, or the task has run
 * MAX_EXECUTION_COUNT times. Once a condition holds, it logs at debug level and asks
 * CometDGameManager to cancel it. After each successful publish, every GameListListener gets
 * onMoveResent. A publish exception fires onMoveResendFailed instead and ends that run. While the
 * client is disconnected a run sends nothing but still counts toward the limit.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.AbstractClient;
import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.MessageResendingTask;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.game.GameListListener;
import com.dorvolio.live.client.game.GameListenerManager;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.game.MoveNotation;
import com.dorvolio.live.client.game.PendingMove;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.tools.log.ChessLogger;

import java.util.Collection;
import java.util.Map;

public class MoveMessageResendingTask extends MessageResendingTask {
    public static final int MAX_EXECUTION_COUNT = 100;

    private final LiveGame game;
    private final PendingMove move;
    /**
     * Counts doRun calls, and it grows on every call whatever the other conditions are.
     */
    private int executionCounter;

    public MoveMessageResendingTask(CometDLiveChessClient client, LiveGame game, PendingMove move, Map<String, Object> cometdMessageData) {
        super(genTaskId(client.getUsername(), game.getGameId(), move.getEncodedMove(), move.getCount()), client, cometdMessageData);
        this.game = game;
        this.move = move;
    }

    /**
     * Built only from its arguments, so the same user, game, decoded move and move count always
     * produce the same id.
     */
    public static String genTaskId(String username, long gameId, String encodedMove, int moveCount) {
        return "MoveMessageResendingTask: username=" + username +
                ", gameId=" + gameId +
                ", move=" + MoveNotation.decode(encodedMove) +
                ", moveCount=" + moveCount;
    }

    @Override
    public void doRun() {
        AbstractClient client = getClient();
        // The post-increment is checked before anything else. With a limit of 100, runs 1 to 100
        // may publish, and run 101 and any later run cancel the task.
        if (executionCounter++ < MAX_EXECUTION_COUNT && !game.isGameOver() && !move.isFailed() && !move.isAcknowledged()) {
            // A disconnected client skips sending and listener callbacks, and the task is not
            // cancelled.
            if (client.isConnected()) {
                try {
                    ((CometDConnectionManager) client.getConnectionManager()).publishMessage(ServiceType.Game, getCometdMessageData());
                } catch (Exception e) {
                    ClientComponentManager componentManager = client.getComponentManager(GameListenerManager.class);
                    if (componentManager != null) {
                        MoveNotation.decode(move.getEncodedMove());
                        for (GameListListener listener : (Collection<GameListListener>) componentManager.getListeners()) {
                            listener.onMoveResendFailed();
                        }
                    }
                    // Returning here stops onMoveResent from also firing for an attempt that
                    // threw.
                    return;
                }
                ClientComponentManager componentManager = client.getComponentManager(GameListenerManager.class);
                if (componentManager != null) {
                    MoveNotation.decode(move.getEncodedMove());
                    for (GameListListener listener : (Collection<GameListListener>) componentManager.getListeners()) {
                        listener.onMoveResent();
                    }
                }
            }
        } else {
            ChessLogger logger = ClientLogger.LOGGER;
            if (logger.isDebugEnabled()) {
                logger.debug("Cancelling MoveMessageResendingTask: executionCounter=" + executionCounter +
                        ", isOver=" + game.isGameOver() + ", move=" + move + ", moveCount=" + game.getMoveCount() +
                        ", encodedMoves=" + game.getEncodedMoves());
            }
            ((CometDGameManager) client.getComponentManager(GameManager.class)).cancelMoveMessageResendingTask(this);
        }
    }

    public LiveGame getGame() {
        return game;
    }

    public PendingMove getMove() {
        return move;
    }
}
