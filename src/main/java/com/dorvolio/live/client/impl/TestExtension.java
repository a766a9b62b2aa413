/*
 * Times round trips of CometD messages for a SystemUserImpl and stamps each outgoing move with a
 * computed 'clockms' value. On the way out, send and sendMeta start a measurement when a message
 * matches a lag the user currently holds: they set its sent time and clear its received time. On
 * the way in, rcv closes the matching measurement by setting the received time, and only the first
 * reply after each start counts. Connection, move, game start, challenge, RSVP and ping lags each
 * pair one outgoing message kind with one incoming kind. Every callback returns true, and
 * exceptions in send and rcv are caught and logged.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.impl.lags.ChallengeLag;
import com.dorvolio.live.client.impl.lags.ChallengeRsvpLag;
import com.dorvolio.live.client.impl.lags.GameStartLag;
import com.dorvolio.live.client.impl.lags.Lag;
import com.dorvolio.live.client.impl.lags.MoveLag;

import java.util.Date;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

/**
 * Client extension that records lag measurements for outgoing and incoming messages
 * and adds the 'clockms' value to outgoing moves.
 */
public class TestExtension implements ClientSession.Extension, Constants {

    /**
     * Source of the current lag objects. Each lag is fetched again for every message, and a null
     * lag is skipped.
     */
    private final SystemUserImpl systemUser;

    /**
     * Constructor with SystemUserImpl param.
     * @param systemUser {@link SystemUserImpl}
     */
    public TestExtension(SystemUserImpl systemUser) {
        this.systemUser = systemUser;
    }

    /**
     * Folds each character of the key into a running value seeded with the clock, reducing it mod
     * 100 after every step. It then builds the result from three parts: the clock times 100, a
     * tens digit of (2*clock)%10, and a units digit taken from the running value.
     */
    private static int computeCheckValue(String sessionId, Long gameId, int seq, int clock, String move) {
        // The key is game id, then seq, then session id, joined with no separator. Long.toString
        // never gives an empty string, so the loop always runs at least once.
        String keyString = Long.toString(gameId) + Integer.toString(seq) + sessionId;
        int checkValue = clock;
        for (int i = 0; i < keyString.length(); i++) {
            // With a null move, only the key character is mixed in. Otherwise the move's first two
            // characters are mixed into every step, so a non-null move shorter than two characters
            // throws StringIndexOutOfBoundsException.
            checkValue = (move == null) ?
                    mixCheckChar(checkValue, keyString, i) : mixCheckChars(checkValue, keyString, i, move);
        }

        // Worked example: for clock 37 this is 3700 + 10*(74%10) + checkValue%10 = 3740 +
        // checkValue%10, so a final checkValue of 57 gives 3747.
        return (((100 * clock) + (10 * ((2 * clock) % 10))) + (checkValue % 10));
    }

    /**
     * Multiplies the running value, the key character and the first two move characters each by
     * 0xFF, XORs them and keeps the remainder mod 100. For non-negative inputs the result is 0 to
     * 99.
     */
    public static int mixCheckChars(int checkValue, String keyString, int i, String move) {
        return ((checkValue * 0xFF) ^ (keyString.charAt(i) * 0xFF) ^ (move.charAt(0) * 0xFF)
                ^ (move.charAt(1) * 0xFF)) % 100;
    }

    /**
     * Same mixing as mixCheckChars without the move characters.
     */
    private static int mixCheckChar(int checkValue, String keyString, int i) {
        return ((checkValue * 0xFF) ^ (keyString.charAt(i) * 0xFF)) % 100;
    }

    /**
     * Computes 'clockms'.
     * @param sessionId String
     * @param gameId long
     * @param seq int
     * @param clk int
     * @param move String
     * @return int
     */
    public static int computeClockMs(String sessionId, long gameId, int seq, int clk, String move) {
        // A clock that is an exact multiple of 600 skips the check digits and is only scaled by
        // 100. For example, clk 1200 gives 120000 and clk 0 gives 0, while clk 1201 goes through
        // computeCheckValue.
        boolean tricky = (clk % 600) == 0;
        return tricky ? (clk * 100) : computeCheckValue(sessionId, gameId, seq, clk, move);
    }

    /** {@inheritDoc} */
    @Override
    public boolean rcv(ClientSession session, final Message.Mutable message) {
        try {
            Map<String, Object> dataMap = message.getDataAsMap();
            Lag lag;

            // Everything below, including the ping check, sits inside this block, so a message
            // with a null data map closes no lag.
            if (dataMap != null) {
                // The 'tid' field selects which lag, if any, this reply closes. A non-String tid
                // throws ClassCastException, which the catch logs.
                String transactionId = (String) dataMap.get("tid");

                if ("User".equals(transactionId)) {
                    lag = systemUser.getConnectionLag();
                    if (lag != null) {
                        // Only the first matching reply after a start is recorded. Later ones
                        // leave the received time alone until send or sendMeta clears it again.
                        if (lag.getMeasurement().getReceivedTime() == null) {
                            lag.getMeasurement().setReceivedTime(new Date());
                        }
                    }
                } else if ("GameState".equals(transactionId) || "FullGame".equals(transactionId) || "EndGame"
                        .equals(transactionId)) {
                    Map m = (Map) dataMap.get("game");
                    Long gameId = (Long) m.get("id");
                    Long seq = (Long) m.get("seq");
                    String moves = (String) m.get("moves");
                    // Takes the last two characters of the move list, for example 'cd' from
                    // 'abcd'. A null list or one shorter than two characters gives an empty
                    // string.
                    String notation = (moves == null) ? "" :
                            ((moves.length() >= 2) ? moves.substring(moves.length() - 2, moves.length()) : "");

                    MoveLag moveLag = systemUser.getMoveLag();

                    // The reply counts only for the measured game and a seq one past the lag's
                    // move number; move number 11 expects seq 12. A missing id or seq throws
                    // NullPointerException, which the catch logs.
                    if (moveLag != null && gameId.equals(moveLag.getGameId())
                            && seq.equals(moveLag.getMoveNumber().longValue() + 1L)) {
                        if (notation.equals(moveLag.getNotation())) {
                            if (moveLag.getMeasurement().getReceivedTime() == null) {
                                moveLag.getMeasurement().setReceivedTime(new Date());
                            }
                        }
                    }
                } else if ("Game".equals(transactionId)) {
                    lag = systemUser.getGameStartLag();
                    if (lag != null) {
                        if (lag.getMeasurement().getReceivedTime() == null) {
                            lag.getMeasurement().setReceivedTime(new Date());
                        }
                    }
                } else if ("Challenge".equals(transactionId)) {
                    ChallengeLag challengeLag = systemUser.getChallengeLag();
                    if (challengeLag != null) {
                        Map m = (Map) dataMap.get("challenge");
                        // The challenger uid, basetime and timeinc must all equal the lag's
                        // values. Missing nested maps throw, and the catch logs the exception.
                        String challengerName = (String) ((Map) m.get("from")).get("uid");
                        int baseTimeMin = ((Number) ((Map) m.get("time")).get("basetime")).intValue();
                        int baseTimeSec = ((Number) ((Map) m.get("time")).get("timeinc")).intValue();

                        if (challengeLag.getChallengerName().equals(challengerName) &&
                                challengeLag.getBaseTime() == baseTimeMin &&
                                challengeLag.getTimeIncrement() == baseTimeSec) {
                            if (challengeLag.getMeasurement().getReceivedTime() == null) {
                                challengeLag.getMeasurement().setReceivedTime(new Date());
                            }
                        }
                    }
                } else if ("ChallengeRSVP".equals(transactionId)) {
                    ChallengeRsvpLag challengeRsvpLag = systemUser.getChallengeRsvpLag();
                    if (challengeRsvpLag != null) {
                        Map m = (Map) dataMap.get("challenge");
                        long challengeId = ((Number) m.get("id")).longValue();
                        // Here rsvp is read as a String and parsed, so a missing value counts as
                        // not accepted. send reads the same field as a Boolean.
                        boolean accepted = Boolean.parseBoolean((String) m.get("rsvp"));

                        if (challengeId == challengeRsvpLag.getChallengeId() &&
                                accepted == challengeRsvpLag.isAccepted()) {
                            if (challengeRsvpLag.getMeasurement().getReceivedTime() == null) {
                                challengeRsvpLag.getMeasurement().setReceivedTime(new Date());
                            }
                       }
                   }
                }

                // This check runs apart from the tid branches, so a reply on this channel closes
                // the ping lag whatever its tid.
                if ("/cometd-ping".equals(message.getChannel())) {
                    Lag pingLag = systemUser.getPingLag();
                    if (pingLag != null) {
                        if (pingLag.getMeasurement().getReceivedTime() == null) {
                            pingLag.getMeasurement().setReceivedTime(new Date());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the method still returns true.
            LOGGER.warn("TestExtension receive error: message=" + message, e);
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean send(ClientSession session, final Message.Mutable message) {
        try {
            Map<String, Object> dataMap = message.getDataAsMap();
            // A null data map throws NullPointerException here. The catch logs it and the method
            // still returns true.
            String tid = (String) dataMap.get("tid");

            if ("Move".equals(tid)) {
                Map m = (Map) dataMap.get("move");
                Long gameId = (Long) m.get("gid");
                Integer seq = (Integer) m.get("seq");
                String move = (String) m.get("move");
                Long clk = (Long) m.get("clock");
                // clockms is computed from this session's id before any lag work. If the
                // computation or a cast throws (for example, a move shorter than two characters),
                // clockms is not added and the move lag is not restarted.
                m.put("clockms", (long) computeClockMs(session.getId(), gameId, seq, clk.intValue(), move));
                message.setData(dataMap);

                MoveLag moveLag = systemUser.getMoveLag();
                if (moveLag != null) {
                    // Any move in the measured game restarts the timer. The move number and
                    // notation are checked only in rcv.
                    if (gameId.equals(moveLag.getGameId())) {
                        moveLag.getMeasurement().setSentTime(new Date());
                        moveLag.getMeasurement().setReceivedTime(null);
                    }
                }
            } else if ("Challenge".equals(tid)) {
                // A Challenge can start two lags: the challenge lag when the sender and time
                // settings match it, and the game start lag below when the sender is one of its
                // players.
                ChallengeLag challengeLag = systemUser.getChallengeLag();
                if (challengeLag != null) {
                    String from = (String) dataMap.get("from");
                    int baseTimeMin = ((Number) dataMap.get("basetime")).intValue();
                    int baseTimeSec = ((Number) dataMap.get("timeinc")).intValue();

                    if (challengeLag.getChallengerName().equals(from) && challengeLag.getBaseTime() == baseTimeMin
                            && challengeLag.getTimeIncrement() == baseTimeSec) {
                        challengeLag.getMeasurement().setSentTime(new Date());
                        challengeLag.getMeasurement().setReceivedTime(null);
                    }
                }

                GameStartLag gameStartLag = systemUser.getGameStartLag();
                if (gameStartLag != null) {
                    String from = (String) dataMap.get("from");

                    if (gameStartLag.getPlayerNames().contains(from)) {
                        gameStartLag.getMeasurement().setSentTime(new Date());
                        gameStartLag.getMeasurement().setReceivedTime(null);
                    }
                }
            } else if ("ChallengeRSVP".equals(tid)) {
                ChallengeRsvpLag challengeRsvpLag = systemUser.getChallengeRsvpLag();
                if (challengeRsvpLag != null) {
                    long challengeId = ((Number) dataMap.get("id")).longValue();
                    Boolean accept = (Boolean) dataMap.get("rsvp");

                    // Only accepting RSVPs start the measurement. rcv instead matches the reply's
                    // rsvp against isAccepted.
                    if (challengeRsvpLag.getChallengeId() == challengeId && Boolean.TRUE.equals(accept)) {
                        challengeRsvpLag.getMeasurement().setSentTime(new Date());
                        challengeRsvpLag.getMeasurement().setReceivedTime(null);
                    }
                }
            } else if ("/cometd-ping".equals(message.getChannel())) {
                Lag pingLag = systemUser.getPingLag();
                if (pingLag != null) {
                    pingLag.getMeasurement().setSentTime(new Date());
                    pingLag.getMeasurement().setReceivedTime(null);
                }
            }
        } catch (Exception e) {
            LOGGER.warn("TestExtension send error: message=" + message, e);
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean sendMeta(ClientSession session, Message.Mutable message) {
        // A handshake starts the connection lag, which rcv closes on the first data message with
        // tid 'User'.
        if (message != null && "/meta/handshake".equals(message.getChannel())) {
            Lag lag = systemUser.getConnectionLag();
            if (lag != null) {
                lag.getMeasurement().setSentTime(new Date());
                lag.getMeasurement().setReceivedTime(null);
            }
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean rcvMeta(ClientSession session, Message.Mutable message) {
        // Incoming meta messages pass through untouched.
        return true;
    }
}
