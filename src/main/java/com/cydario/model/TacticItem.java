/*
 * A mutable holder for a tactics problem and, in a nested class, the result of a solve attempt.
 * Every field is reached only through its getter and setter, with no checks, so values are
 * whatever the caller sets. Until set, numbers are 0, flags are false and strings are null.
 */
package com.cydario.model;

/**
 * A tactics problem row of the legacy store, with the result of solving it.
 */
public class TacticItem {

    /**
     * Stored as given and null until set.
     */
    private String user;
    private long id;
    private String fen;
    private String moveList;
    private int attemptCnt;
    /**
     * No relation to attemptCnt is enforced; both are plain counters set by callers.
     */
    private int passedCnt;
    private int rating;
    private int avgSeconds;
    private int secondsSpent;
    /**
     * These three flags are false until set, and no method here reads or changes them together.
     */
    private boolean stop;
    private boolean wasShowed;
    private boolean retry;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFen() {
        return fen;
    }

    public void setFen(String fen) {
        this.fen = fen;
    }

    public String getMoveList() {
        return moveList;
    }

    public void setMoveList(String moveList) {
        this.moveList = moveList;
    }

    public int getAttemptCnt() {
        return attemptCnt;
    }

    public void setAttemptCnt(int attemptCnt) {
        this.attemptCnt = attemptCnt;
    }

    public int getPassedCnt() {
        return passedCnt;
    }

    public void setPassedCnt(int passedCnt) {
        this.passedCnt = passedCnt;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getAvgSeconds() {
        return avgSeconds;
    }

    public void setAvgSeconds(int avgSeconds) {
        this.avgSeconds = avgSeconds;
    }

    public int getSecondsSpent() {
        return secondsSpent;
    }

    public void setSecondsSpent(int secondsSpent) {
        this.secondsSpent = secondsSpent;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isWasShowed() {
        return wasShowed;
    }

    public void setWasShowed(boolean wasShowed) {
        this.wasShowed = wasShowed;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * Static, so a result exists apart from any TacticItem and holds no link back to one.
     */
    public static class TacticResultItem {

        /**
         * Read through getScoreStr and written through setScore, the one getter and setter pair
         * whose names differ.
         */
        private String score;
        /**
         * Ratings and their changes are stored as given. Nothing here ties a change to its rating,
         * so callers keep them consistent.
         */
        private int userRatingChange;
        private int userRating;
        private int problemRatingChange;
        private int problemRating;

        public int getUserRatingChange() {
            return userRatingChange;
        }

        public void setUserRatingChange(int userRatingChange) {
            this.userRatingChange = userRatingChange;
        }

        public int getUserRating() {
            return userRating;
        }

        public void setUserRating(int userRating) {
            this.userRating = userRating;
        }

        public int getProblemRatingChange() {
            return problemRatingChange;
        }

        public void setProblemRatingChange(int problemRatingChange) {
            this.problemRatingChange = problemRatingChange;
        }

        public int getProblemRating() {
            return problemRating;
        }

        public void setProblemRating(int problemRating) {
            this.problemRating = problemRating;
        }

        /**
         * Returns the raw score string, which is null until setScore is called.
         */
        public String getScoreStr() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
