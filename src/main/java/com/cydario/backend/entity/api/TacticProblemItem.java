/*
 * Holds one tactics problem in the nested Data bean, a plain mutable record with a getter and
 * setter per field and no checks or derived values. Fields can be set in any order. Strings stay
 * null, and numbers zero or false, until set.
 */
package com.cydario.backend.entity.api;

/**
 * A tactics problem as the trainer stores it: the start position (fen), the solution moves
 * (moveList) and the user's progress on it.
 */
public class TacticProblemItem {

    /**
     * Data is static, so it can be created without an outer TacticProblemItem instance.
     */
    public static class Data {
        private long id;
        private String user;
        /**
         * This field is read back through getInitialFen but written through setFen, so the getter
         * and setter names do not match.
         */
        private String fen;
        /**
         * This field is read back through getCleanMoveString and written through setMoveList. The
         * string is returned exactly as stored, with no cleaning here.
         */
        private String moveList;
        /**
         * The attempt count is set independently of passedCnt, and no relation between the two
         * counters is enforced here.
         */
        private int attemptCnt;
        private int passedCnt;
        private boolean userMoveFirst;
        private int rating;
        private int avgSeconds;
        /**
         * secondsSpent and avgSeconds are stored side by side as given; nothing here computes one
         * from the other.
         */
        private int secondsSpent;
        private boolean stop;
        private boolean completed;
        private boolean hintWasUsed;
        private boolean answerWasShowed;
        private boolean retry;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getInitialFen() {
            return fen;
        }

        public void setFen(String fen) {
            this.fen = fen;
        }

        public String getCleanMoveString() {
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

        public boolean isUserMoveFirst() {
            return userMoveFirst;
        }

        /**
         * This setter is named setIsUserMoveFirst, while the getter is isUserMoveFirst.
         */
        public void setIsUserMoveFirst(boolean userMoveFirst) {
            this.userMoveFirst = userMoveFirst;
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

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        /**
         * This getter has no get or is prefix, unlike the others.
         */
        public boolean hintWasUsed() {
            return hintWasUsed;
        }

        public void setHintWasUsed(boolean hintWasUsed) {
            this.hintWasUsed = hintWasUsed;
        }

        public boolean isAnswerWasShowed() {
            return answerWasShowed;
        }

        public void setAnswerWasShowed(boolean answerWasShowed) {
            this.answerWasShowed = answerWasShowed;
        }

        public boolean isRetry() {
            return retry;
        }

        public void setRetry(boolean retry) {
            this.retry = retry;
        }
    }
}
