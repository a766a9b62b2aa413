/*
 * Response model whose payload holds the user's current LevelData and next question id; only the
 * level has a setter, and the id is read-only in this code.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;
import com.cydario.api.model.LevelData;

public class LessonUserStateItem extends BaseResponseItem<LessonUserStateItem.Data> {

    public static class Data {

        private LevelData level;

        private long next_question_id;

        public LevelData getLevel() {
            return level;
        }

        public void setLevel(LevelData level) {
            this.level = level;
        }

        public long getNextQuestionId() {
            return next_question_id;
        }

    }

}
