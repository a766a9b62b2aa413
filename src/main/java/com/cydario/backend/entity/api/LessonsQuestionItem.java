/*
 * Response model for one lesson question: Data holds the question's ids, author, name, difficulty,
 * completion flag and a list of MentorPosition entries, and each MentorPosition holds a board in
 * FEN, who is to move and its PossibleMove candidates. Readers walk from Data to each position and
 * then to its moves, using move_type to tell the expected move from alternates and wrong ones.
 * Many string getters route through getSafeValue, and a few supply their own fallback text instead
 * of returning the stored field.
 */
package com.cydario.backend.entity.api;

import android.text.TextUtils;

import com.cydario.api.model.BaseResponseItem;

import java.util.List;

public class LessonsQuestionItem extends BaseResponseItem<LessonsQuestionItem.Data> {

    /**
     * Values compared against PossibleMove.getMoveType; only MOVE_DEFAULT is used in this file, by
     * getCorrectMove to pick the expected move.
     */
    public static final String MOVE_DEFAULT = "default";
    public static final String MOVE_ALTERNATE = "alternate";
    public static final String MOVE_WRONG = "wrong";

    /**
     * Identifiers tie the question to its lesson and category; getAuthor and getName pass through
     * getSafeValue rather than returning the raw field.
     */
    public static class Data {

        private long question_id;
        private long lesson_id;
        private int lesson_number;
        private long category_id;
        private String author;
        private String name;
        private int difficulty;


        public long getQuestionId() {
            return question_id;
        }

        public void setQuestionId(long questionId) {
            this.question_id = questionId;
        }

        public long getLessonId() {
            return lesson_id;
        }

        /**
         * Despite the parameter name, this writes lesson_id, the same field getLessonId returns.
         */
        public void setCourseId(long courseId) {
            this.lesson_id = courseId;
        }

        public int getLessonNumber() {
            return lesson_number;
        }

        public void setLessonNumber(int lessonNumber) {
            this.lesson_number = lessonNumber;
        }

        public long getCategoryId() {
            return category_id;
        }

        public void setCategoryId(long categoryId) {
            this.category_id = categoryId;
        }

        public String getAuthor() {
            return getSafeValue(author);
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getName() {
            return getSafeValue(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        /**
         * Stays null until setPositions is called; getPositions returns whatever list was stored,
         * without copying.
         */
        private List<MentorPosition> positions;

        private boolean lessonCompleted;

        public List<MentorPosition> getPositions() {
            return positions;
        }

        public void setPositions(List<MentorPosition> positions) {
            this.positions = positions;
        }

        public boolean isLessonCompleted() {
            return lessonCompleted;
        }

        public void setLessonCompleted(boolean lessonCompleted) {
            this.lessonCompleted = lessonCompleted;
        }

    }

    /**
     * A single board state in a question, identified by position_id and position_number, with its
     * own advice, about text and wrong-move commentary shown alongside the candidate moves.
     */
    public static class MentorPosition {

        private long position_id;
        private long question_id;
        private int position_number;
        private String fen;
        /**
         * isWhiteToMove treats only 1 as white to move; 0 or any other value reads as not white.
         */
        private int user_to_move;
        /**
         * A value of 0 makes isFreeMove return true; any other value, including negatives, makes
         * it false.
         */
        private int move_difficulty;
        private String advice1;
        private String hyper_position;
        private String standard_wrong_move_commentary;

        private String about;

        /**
         * Exposed only through isCommentOnlyMove and setCommentOnlyMove; nothing in this file
         * branches on it.
         */
        private boolean comment_only_move;

        /**
         * Must be set before getCorrectMove is called, since that method iterates it directly.
         */
        private List<PossibleMove> moves;

        /**
         * One candidate answer at a position: the move in several notations, its commentary, the
         * reply move with its own commentary, and a move_type to match against the MOVE_
         * constants.
         */
        public static class PossibleMove {

            private long position_id;
            private String move;
            private String move_commentary;
            private String short_response_move;
            private String response_move_commentary;
            private String move_type;
            private String response_move;
            private String move_san;
            private String move_piotr;
            private int move_number;
            private long move_id;

            public long getPositionId() {
                return position_id;
            }

            public void setPositionId(long positionId) {
                this.position_id = positionId;
            }

            public String getMove() {
                return getSafeValue(move);
            }

            public String getMoveCommentary() {
                return getSafeValue(move_commentary);
            }

            public String getShortResponseMove() {
                return getSafeValue(short_response_move);
            }

            public String getResponseMoveCommentary() {
                return getSafeValue(response_move_commentary);
            }

            public String getMoveType() {
                return getSafeValue(move_type);
            }

            public void setMove(String move) {
                this.move = move;
            }

            public void setMoveCommentary(String moveCommentary) {
                this.move_commentary = moveCommentary;
            }

            public void setShortResponseMove(String shortResponseMove) {
                this.short_response_move = shortResponseMove;
            }

            public void setResponseMoveCommentary(String responseMoveCommentary) {
                this.response_move_commentary = responseMoveCommentary;
            }

            public void setMoveType(String moveType) {
                this.move_type = moveType;
            }

            public String getResponseMove() {
                return getSafeValue(response_move);
            }

            public void setResponseMove(String response_move) {
                this.response_move = response_move;
            }

            /**
             * Unlike the other accessors, this pair keeps the underscore name of its field.
             */
            public String getMove_piotr() {
                return getSafeValue(move_piotr);
            }

            public void setMove_piotr(String move_piotr) {
                this.move_piotr = move_piotr;
            }

            public String getMoveSan() {
                return getSafeValue(move_san);
            }

            public void setMoveSan(String move_san) {
                this.move_san = move_san;
            }

            public int getMoveNumber() {
                return move_number;
            }

            public void setMoveNumber(int move_number) {
                this.move_number = move_number;
            }

            public long getMoveId() {
                return move_id;
            }

            public void setMoveId(long move_id) {
                this.move_id = move_id;
            }
        }

        public long getQuestionId() {
            return question_id;
        }

        public void setQuestionId(long questionId) {
            this.question_id = questionId;
        }

        public String getFen() {
            // The fallback passed here is the standard chess starting position in FEN, with white
            // to move and all castling rights.
            return getSafeValue(fen, "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");
        }

        public int getUserToMove() {
            return user_to_move;
        }

        public boolean isWhiteToMove() {
            return user_to_move == 1;
        }

        public int getMoveDifficulty() {
            return move_difficulty;
        }

        public String getAdvice1() {
            return getSafeValue(advice1);
        }

        public String getStandardWrongMoveCommentary() {
            // TextUtils.isEmpty is true for both null and an empty string, so either case returns
            // the fixed apology text instead of the stored value.
            if (TextUtils.isEmpty(standard_wrong_move_commentary)) {
                return "Sorry, this move is wrong.";
            } else {
                return standard_wrong_move_commentary;
            }
        }

        public String getAbout() {
            return getSafeValue(about);
        }

        /**
         * Returns the stored list itself, so callers that add or remove moves change this
         * position's moves.
         */
        public List<PossibleMove> getPossibleMoves() {
            return moves;
        }

        public void setFen(String fen) {
            this.fen = fen;
        }

        public void setUserToMove(int user_to_move) {
            this.user_to_move = user_to_move;
        }

        public void setMoveDifficulty(int move_difficulty) {
            this.move_difficulty = move_difficulty;
        }

        public void setAdvice1(String advice1) {
            this.advice1 = advice1;
        }

        public String getKeyPositions() {
            // Reads hyper_position; the fallback passed is eight slash-separated groups of eight
            // zeros.
            return getSafeValue(hyper_position,
                    "00000000/00000000/00000000/00000000/00000000/00000000/00000000/00000000");
        }

        public void setKeyPositions(String hyperPosition) {
            this.hyper_position = hyperPosition;
        }

        public void setStandardWrongMoveCommentary(String standardWrongMoveCommentary) {
            this.standard_wrong_move_commentary = standardWrongMoveCommentary;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public void setPossibleMoves(List<PossibleMove> possibleMoves) {
            this.moves = possibleMoves;
        }

        /**
         * Returns the first move whose type equals MOVE_DEFAULT, scanning in list order; alternate
         * and wrong moves are never returned, and null comes back when no move matches or the list
         * is empty. Example: types [wrong, default, alternate] return the second entry.
         */
        public PossibleMove getCorrectMove() {
            for (PossibleMove possibleMove : moves) {
                if (possibleMove.getMoveType().equals(MOVE_DEFAULT)) {
                    return possibleMove;
                }
            }
            return null;
        }

        public boolean isCommentOnlyMove() {
            return comment_only_move;
        }

        public void setCommentOnlyMove(boolean comment_only_move) {
            this.comment_only_move = comment_only_move;
        }

        /**
         * Derived only from move_difficulty with no separate flag, so setMoveDifficulty(0) is what
         * makes this return true.
         */
        public boolean isFreeMove() {
            return move_difficulty == 0;
        }

        public long getPositionId() {
            return position_id;
        }

        public void setPositionId(long positionId) {
            this.position_id = positionId;
        }

        public int getPositionNumber() {
            return position_number;
        }

        public void setPositionNumber(int positionNumber) {
            this.position_number = positionNumber;
        }
    }
}
