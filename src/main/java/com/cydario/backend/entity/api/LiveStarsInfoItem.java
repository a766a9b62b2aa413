/*
 * Response wrapper whose payload holds a level id and four star counts: a current and a previous
 * value, each for the level and for all time. Data is a plain mutable holder: every field has a
 * getter and a setter, and the snake_case field names differ from the camelCase accessor names.
 * Counts are int and the id is long. No field is checked or derived, and a field that is never set
 * keeps the Java default of zero.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

public class LiveStarsInfoItem extends BaseResponseItem<LiveStarsInfoItem.Data> {

    public static class Data {
        private long level_id;
        private int previous_stars;
        private int previous_stars_all_time;
        private int stars;
        private int stars_all_time;

        public long getLevelId() {
            return level_id;
        }

        public int getPreviousStars() {
            return previous_stars;
        }

        public int getPreviousStarsAllTime() {
            return previous_stars_all_time;
        }

        public int getStars() {
            return stars;
        }

        public int getStarsAllTime() {
            return stars_all_time;
        }

        public void setLevelId(long level_id) {
            this.level_id = level_id;
        }

        public void setPreviousStars(int previous_stars) {
            this.previous_stars = previous_stars;
        }

        public void setPreviousStarsAllTime(int previous_stars_all_time) {
            this.previous_stars_all_time = previous_stars_all_time;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public void setStarsAllTime(int stars_all_time) {
            this.stars_all_time = stars_all_time;
        }
    }
}
