/*
 * Holds one move of a game: its game id, notation, user and move number, plus two thread ids that
 * can be set after construction. username has no getter and is read only by toString.
 */
package com.cydario.lcc.android;

class MoveInfo {

    private Long gameId;
    private String move;
    private String username;
    private int moveNumber;
    /**
     * -1 means the thread id is not yet recorded. The constructor overwrites the first id, so only
     * the second keeps -1 until its setter is called.
     */
    private long moveFirstThreadId = -1;
    private long moveSecondThreadId = -1;

    MoveInfo(Long gameId, String move, String username, int moveNumber, long moveFirstThreadId) {
        this.gameId = gameId;
        this.move = move;
        this.username = username;
        this.moveNumber = moveNumber;
        this.moveFirstThreadId = moveFirstThreadId;
    }

    public Long getGameId() {
        return gameId;
    }

    public String getMove() {
        return move;
    }

    public long getMoveFirstThreadId() {
        return moveFirstThreadId;
    }

    public int getMoveNumber() {
        return moveNumber;
    }

    public long getMoveSecondThreadId() {
        return moveSecondThreadId;
    }

    public void setMoveFirstThreadId(long moveFirstThreadId) {
        this.moveFirstThreadId = moveFirstThreadId;
    }

    public void setMoveSecondThreadId(long moveSecondThreadId) {
        this.moveSecondThreadId = moveSecondThreadId;
    }

    @Override
    public String toString() {
        return "move: " + move + ", game: " + gameId + ", user: " + username + ", firstThreadId: " + moveFirstThreadId + ", secondThreadId: " + moveSecondThreadId;
    }
}
