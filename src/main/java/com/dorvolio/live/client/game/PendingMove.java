/*
 * Tracks one outgoing move in a game. The move is kept in its two-character code form, and the
 * instance then records validation, a single send with its clock, a message id, and finally either
 * an acknowledgement clock or a failure code. acknowledge, fail, markSent and validate each throw
 * IllegalStateException when their state is already set, and acknowledge and fail exclude each
 * other.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.common.ErrorCode;
import util.ToStringUtils;

public final class PendingMove {
    private final Long gameId;
    private final String playerUsername;
    private final String encodedMove;
    private final int count;
    /**
     * Starts at 0; markSent raises it to 1 and refuses any later call, so it never goes above 1.
     */
    private int retryCount;
    private Long sentClock;
    /**
     * null means validate has not been called; validate sets it to true and allows no second call.
     */
    private Boolean validated;
    private Object messageId;
    private ErrorCode failure;
    private Long acknowledgedClock;

    public PendingMove(Long gameId, String playerUsername, String move, int count) {
        this.gameId = gameId;
        this.playerUsername = playerUsername;
        // Text longer than two characters is treated as coordinates and encoded, so "e2e4" becomes
        // "mC". A two-character string is kept as an existing code. A null move throws at
        // length().
        this.encodedMove = move.length() > 2 ? MoveNotation.encode(move) : move;
        this.count = count;
    }

    public void acknowledge(Long clock) {
        // Both checks test for null, so acknowledge(null) leaves the move unacknowledged and
        // allows another acknowledge or fail.
        if (acknowledgedClock != null || failure != null)
            throw new IllegalStateException("Move already acknowledged or failed: " + this);
        acknowledgedClock = clock;
    }

    public void fail(ErrorCode failure) {
        if (acknowledgedClock != null || this.failure != null)
            throw new IllegalStateException("Move already failed or acknowledged: " + this);
        this.failure = failure;
    }

    public int getCount() {
        return count;
    }

    public String getEncodedMove() {
        return encodedMove;
    }

    public Long getGameId() {
        return gameId;
    }

    public Object getMessageId() {
        return messageId;
    }

    public boolean isAcknowledged() {
        return acknowledgedClock != null;
    }

    public boolean isFailed() {
        return failure != null;
    }

    public void markSent(Long clock) {
        if (retryCount > 0)
            throw new IllegalStateException("Move already sent: " + this);
        retryCount++;
        this.sentClock = clock;
    }

    public void setMessageId(Object messageId) {
        this.messageId = messageId;
    }

    public void validate() {
        if (validated != null)
            throw new IllegalStateException("Move already validated: " + this);
        validated = true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        ToStringUtils.appendHeader(PendingMove.class, builder, "{gameId=");
        // The "our" entry is always true and acknowledgedTimestamp is always printed as null.
        builder.append(gameId)
                .append(", messageId=").append(messageId)
                .append(", playerUsername=").append(playerUsername)
                .append(", our=").append(true)
                .append(", encoded=").append(encodedMove)
                .append(", count=").append(count)
                .append(", validationPerformed=").append(validated != null)
                .append(", validated=").append(validated != null && validated)
                .append(", retryCount=").append(retryCount)
                .append(", sentClock=").append(sentClock)
                .append(", acknowledged=").append(isAcknowledged())
                .append(", acknowledgedClock=").append(acknowledgedClock)
                .append(", acknowledgedTimestamp=null")
                .append(", failed=").append(isFailed())
                .append(", failedCodeMessage=").append(failure)
                .append('}');
        return builder.toString();
    }
}
