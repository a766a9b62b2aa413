/*
 * Response model whose payload is a list of level entries, each with an id, a piece string, a
 * number, a star count and an ordering value, exposed through plain getters and setters.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

import java.util.List;

public class LessonsLevelsItem extends BaseResponseItem<List<LessonsLevelsItem.Data>> {

    public static class Data {

        private long level_id;
        private String piece;
        private int number;
        private int stars;
        private int order_level;

        public long getLevelId() {
            return level_id;
        }

        public String getPiece() {
            return piece;
        }

        /**
         * Returns the int field widened to long, so callers get a long even though setNumber only
         * accepts an int.
         */
        public long getNumber() {
            return number;
        }

        public int getStars() {
            return stars;
        }

        public int getOrderLevel() {
            return order_level;
        }


        public void setLevelId(long id) {
            this.level_id = id;
        }

        public void setPiece(String piece) {
            this.piece = piece;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public void setOrderLevel(int order_level) {
            this.order_level = order_level;
        }
    }
}
