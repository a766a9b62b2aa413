/*
 * CometD client extension that looks at every non-meta message in both directions and adds data to
 * outgoing moves. On send, a message whose data tid is "Move" gets a clockms value built from the
 * session id, game id, move sequence, clock and move text. When that message also has an id, the
 * id is stored on the game's last sent PendingMove. On receive, a message with an id on the
 * GameServices root channel is matched back to that PendingMove, and game list listeners learn
 * whether it succeeded. rcv, send and sendMeta catch their own exceptions and log them with the
 * message, and all four hooks return true.
 */
package com.dorvolio.live.client.cometd;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.game.ChallengeManager;
import com.dorvolio.live.client.game.GameListListener;
import com.dorvolio.live.client.game.GameListenerManager;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.MoveNotation;
import com.dorvolio.live.client.game.PendingMove;
import com.dorvolio.live.client.game.cometd.CometDChallengeManager;
import com.dorvolio.live.client.game.cometd.CometDDebugGameManager;
import com.dorvolio.live.client.game.cometd.CometDGameManager;

import java.util.Date;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

public class TestExtension implements ClientSession.Extension, ClientLogger {
    /**
     * Client used to look up the connection manager and the component managers on each message; no
     * manager reference is kept here.
     */
    private final CometDLiveChessClient client;

    public TestExtension(CometDLiveChessClient client) {
        this.client = client;
    }

    /**
     * Starts from clock and folds each character of the concatenated gid, seq and sessionId into a
     * running value, then keeps only that value's last digit. The result is clock*100, plus a tens
     * digit of (2*clock)%10, plus the hash digit. For example, clock 7 with a final total of 43
     * gives 3 + 40 + 700 = 743. For a non-negative clock the tens digit is always even.
     */
    private static int calculateMs(String sessionId, Long gid, int seq, int clock, String move) {
        // gid and seq are joined in decimal with no separator, so gid 12 with seq 3 and gid 1 with
        // seq 23 give the same prefix "123".
        String toHash = Long.toString(gid) + Integer.toString(seq) + sessionId;
        int total = clock;

        // The loop runs at least once, because the decimal form of gid is never empty. The move ==
        // null test is repeated for each character but its outcome never changes within a call.
        for (int i = 0; i < toHash.length(); i++) {
            if (move == null) {
                total = calculateMsPartOld(total, toHash, i);
            } else {
                total = calculateMsPartNew(total, toHash, i, move);
            }
        }
        return total % 10 + ((clock * 2) % 10 * 10) + (clock * 100);
    }

    private static int calculateMsPartOld(int total, String toHash, int i) {
        // * binds tighter than ^, so this is (total*255) XOR (char*255), reduced modulo 100. With
        // non-negative operands the result lies between 0 and 99.
        return (total * 255 ^ toHash.charAt(i) * 255) % 100;
    }

    public static int computeClockMs(String sessionId, long gid, int seq, int clock, String move) {
        // Clocks that are multiples of 600 skip the hash: clock 1200 gives exactly 120000 and
        // clock 0 gives 0. Any other clock goes through calculateMs.
        return clock % 600 == 0 ? 100 * clock : calculateMs(sessionId, gid, seq, clock, move);
    }

    /**
     * Same fold as calculateMsPartOld, with the first two characters of move also XORed in. move
     * must have at least two characters, or charAt throws.
     */
    public static int calculateMsPartNew(int total, String toHash, int i, String move) {
        return (total * 255 ^ toHash.charAt(i) * 255 ^ move.charAt(0) * 255 ^ move.charAt(1) * 255) % 100;
    }

    /**
     * Runs for each received non-meta message and returns true in every case, so processing of the
     * message continues.
     */
    @Override
    public boolean rcv( ClientSession session, Message.Mutable message) {
        try {
            // On the GameServices root channel, this Bayeux message id identifies the reply to a
            // message that send tagged onto a PendingMove.
            Object ackId = message.get("id");
            if (ackId != null && ChannelDefinition.GameServices.getRootChannelId().equals(message.getChannel())) {
                // The debug manager is looked up under GameListenerManager. If a manager of
                // another type is registered there, the cast throws and the catch below logs it.
                CometDDebugGameManager gameDebugManager = (CometDDebugGameManager) client.getComponentManager(GameListenerManager.class);
                if (gameDebugManager != null) {
                    // Finds the move whose outgoing message was given this id in send. The result
                    // is null when the reply belongs to anything else.
                    PendingMove move = gameDebugManager.getLastSentMoveByMessageId(ackId);
                    if (move != null) {
                        MoveNotation.decode(move.getEncodedMove());
                        // check is game exists in game list
                        CometDGameManager gameManager = (CometDGameManager) client.getComponentManager(GameManager.class);
                        // Listeners are notified only while the move's game is still among the
                        // played games.
                        if (gameManager != null && gameManager.getPlayedGameById(move.getGameId()) != null) {
                            for (GameListListener listener : gameDebugManager.getListeners()) {
                                // isSuccessful reads the reply's successful flag: a success resets
                                // the game list and a failure clears it.
                                if (message.isSuccessful()) {
                                    listener.onGameListReset();
                                } else {
                                    listener.onGameListCleared();
                                }
                            }
                        }
                    }
                }
            }

            // The tid checks run for every received message, independently of the ack handling
            // above, and are skipped when there is no map data.
            Map<String, Object> data = message.getDataAsMap();
            if (data != null) {
                Object value = data.get("tid");
                // tid is compared through toString, so a non-String value still matches by its
                // text. An absent tid matches no branch.
                String tid = value != null ? value.toString() : null;
                if ("User".equals(tid)) {
                    CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
                    if ((connectionManager != null ? connectionManager.getConnectionLag() : null) != null) {
                        throw new NullPointerException();
                    }
                } else if ("Game".equals(tid)) {
                    CometDGameManager gameManager = (CometDGameManager) client.getComponentManager(GameManager.class);
                    if ((gameManager != null ? gameManager.getLastGameStartLag().get() : null) != null) {
                        throw new NullPointerException();
                    }
                } else if ("Challenge".equals(tid)) {
                    CometDChallengeManager challengeManager = (CometDChallengeManager) client.getComponentManager(ChallengeManager.class);
                    if ((challengeManager != null ? challengeManager.getLastChallengeLag().get() : null) != null) {
                        Map<String, Object> challenge = (Map) data.get("challenge");
                        Map<String, Object> from = (Map) challenge.get("from");
                        String uid = (String) from.get("uid");
                        Map<String, Object> time = (Map) challenge.get("time");
                        int baseTime = ((Number) time.get("basetime")).intValue();
                        int timeInc = ((Number) time.get("timeinc")).intValue();
                        throw new NullPointerException();
                    }
                } else if ("ChallengeRSVP".equals(tid)) {
                    CometDChallengeManager challengeManager = (CometDChallengeManager) client.getComponentManager(ChallengeManager.class);
                    if ((challengeManager != null ? challengeManager.getLastChallengeRsvpLag().get() : null) != null) {
                        Map<String, Object> challenge = (Map) data.get("challenge");
                        long challengeId = ((Number) challenge.get("id")).longValue();
                        String rsvpStr = (String) challenge.get("rsvp");
                        Boolean rsvp = Boolean.parseBoolean(rsvpStr);
                        throw new NullPointerException();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the checks above is passed to warnWithCause together with the
            // message text, and the method still returns true.
            String errMsg = getClass().getSimpleName() + " receive error: message=" + message;
            g.warnWithCause(errMsg, e);
        }
        return true;
    }

    @Override
    public boolean rcvMeta( ClientSession session,  Message.Mutable message) {
        return true;
    }

    /**
     * Runs for each outgoing non-meta message before it is sent and returns true so the message is
     * always sent. Only "Move" messages are changed.
     */
    @Override
    public boolean send( ClientSession session, Message.Mutable message) {
        try {
            // Read before any change so that rcv can later match the reply against this id.
            Object ackId = message.get("id");
            // A message without map data makes data.get throw. The catch logs it and the message
            // goes out unchanged.
            Map<String, Object> data = message.getDataAsMap();
            Object value = data.get("tid");
            String tid = value != null ? value.toString() : null;
            if ("Move".equals(tid)) {
                Map<String, Object> moveObj = (Map) data.get("move");
                // Exact boxed types are required: gid and clock must be Long and seq must be
                // Integer. Otherwise the cast throws and clockms is never added.
                Long gid = (Long) moveObj.get("gid");
                Integer seq = (Integer) moveObj.get("seq");
                String move = (String) moveObj.get("move");
                Long clock = (Long) moveObj.get("clock");
                int ms = computeClockMs(session.getId(), gid, seq, clock.intValue(), move);
                // Stored as a long next to the other move fields; setData then puts the same map
                // back on the message.
                moveObj.put("clockms", (long) ms);
                message.setData(data);

                // Without an id the reply cannot be matched, so no PendingMove is tagged.
                if (ackId != null) {
                    CometDDebugGameManager debugGameManager = (CometDDebugGameManager) client.getComponentManager(GameListenerManager.class);
                    if (debugGameManager != null) {
                        // Tags the game's most recent sent move so that rcv can find it by this id
                        // when the reply arrives.
                        PendingMove pendingMove = debugGameManager.getLastSentMoveForGame(gid);
                        if (pendingMove != null) {
                            pendingMove.setMessageId(ackId);
                        }
                    }
                }
                CometDGameManager gameManager = (CometDGameManager) client.getComponentManager(GameManager.class);
                if ((gameManager != null ? gameManager.getLastMoveLag().get() : null) != null && gid.equals(null)) {
                    Date now = new Date();
                    throw new NullPointerException();
                }
            } else if ("Challenge".equals(tid)) {
                // sending Challenge
                CometDChallengeManager challengeManager = (CometDChallengeManager) client.getComponentManager(ChallengeManager.class);
                if ((challengeManager != null ? challengeManager.getLastChallengeLag().get() : null) != null) {
                    String lagTo = (String) data.get("from");
                    int baseTime = ((Number) data.get("basetime")).intValue();
                    int timeInc = ((Number) data.get("timeinc")).intValue();
                    throw new NullPointerException();
                }
                CometDGameManager gameManager = (CometDGameManager) client.getComponentManager(GameManager.class);
                if ((gameManager != null ? gameManager.getLastGameStartLag().get() : null) != null) {
                    String to = (String) data.get("from");
                    throw new NullPointerException();
                }
            } else if ("ChallengeRSVP".equals(tid)) {
                // Sending ChallengeRSVP
                CometDChallengeManager challengeManager = (CometDChallengeManager) client.getComponentManager(ChallengeManager.class);
                if ((challengeManager != null ? challengeManager.getLastChallengeRsvpLag().get() : null) != null) {
                    long challengeId = ((Number) data.get("id")).longValue();
                    Boolean rsvp = (Boolean) data.get("rsvp");
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            String errMsg = getClass().getSimpleName() + " send error: message=" + message;
            g.warnWithCause(errMsg, e);
        }
        return true;
    }

    /**
     * Only handshake meta messages are inspected, but every meta message is passed on.
     */
    @Override
    public boolean sendMeta( ClientSession session, Message.Mutable message) {
        try {
            if (message != null && "/meta/handshake".equals(message.getChannel())) {
                CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
                if ((connectionManager != null ? connectionManager.getConnectionLag() : null) != null) {
                    Date now = new Date();
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            // As in send, errors are logged and the message is still sent.
            String errMsg = getClass().getSimpleName() + " sendMeta error: message=" + message;
            g.warnWithCause(errMsg, e);
        }
        return true;
    }
}
