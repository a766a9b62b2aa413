package com.cydario.backend.entity.api.daily;

/**
 * A daily game still in play, with whose turn it is and a pending draw offer.
 */
public class DailyCurrentGameData extends DailyGameBaseData {

    private int drawOffered;
    private boolean finished;
    private boolean myTurn;
    private long whiteLevelId;
    private long blackLevelId;

    public boolean isFinished() {
        return finished;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public void setMyTurn(boolean myTurn) {
        this.myTurn = myTurn;
    }

    public long getWhiteLevelId() {
        return whiteLevelId;
    }

    public long getBlackLevelId() {
        return blackLevelId;
    }

    public boolean isDrawOffered() {
        return drawOffered > 0;
    }

    public void setDrawOffered(int drawOffered) {
        this.drawOffered = drawOffered;
    }
}
