/*
 * Writes one lesson info record to the lessons info table, keyed by lesson id together with user.
 * It queries for a row matching that key, builds ContentValues from the item and its nested user
 * level and video, and hands both the cursor and the values to DbDataManager.updateOrInsertValues,
 * which chooses between update and insert. The task parameters are ignored.
 */
package com.cydario.db.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cydario.backend.entity.api.LessonsInfoItem;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.backend.tasks.AbstractUpdateTask;
import com.cydario.db.DbDataManager;
import com.cydario.db.DbScheme;

public class SaveLessonInfoTask extends AbstractUpdateTask<LessonsInfoItem.Data, Long> {

    /**
     * Used both as a selection argument and as the user column, which is separate from the user_id
     * column filled from item.getUserId().
     */
    private final String userId;
    private final long lessonId;

    private final ContentResolver contentResolver;

    public SaveLessonInfoTask(TaskUpdateInterface<LessonsInfoItem.Data> taskCallback, LessonsInfoItem.Data item,
                              ContentResolver contentResolver, String userId) {
        super(taskCallback);
        this.userId = userId;
        this.item = item;
        // The lesson id is captured at construction, so the lookup key stays fixed even though the
        // course_id column is read from the item when the task runs.
        this.lessonId = this.item.getLessonId();

        this.contentResolver = contentResolver;
    }

    @Override
    protected Integer doTheTask(Long... params) {
        Cursor cursor;
        // This local shadows the inherited field, so every read below goes through the same
        // reference.
        LessonsInfoItem.Data item = this.item;

        String selection = DbDataManager.SELECTION_ITEM_ID_AND_USER;
        String[] selectionArgs = new String[]{String.valueOf(lessonId), userId};
        Uri uri = DbScheme.getContentUri(DbScheme.Tables.LESSONS_LESSONS_INFO);
        // The cursor stays open here and is handed unclosed to updateOrInsertValues together with
        // the values.
        cursor = contentResolver.query(uri, DbDataManager.PROJECTION_ITEM_ID_AND_USER, selection, selectionArgs, null);

        ContentValues values = new ContentValues();
        // getUserLevel() and getVideo() are dereferenced without checks, so both must be non-null
        // or the task throws before anything is written.
        values.put("level_id", item.getUserLevel().getLevelId());
        values.put("piece", item.getUserLevel().getPiece());
        values.put("number", item.getUserLevel().getNumber());
        values.put("stars", item.getUserLevel().getStars());
        values.put("user_stars", item.getUserStars());
        values.put("course_id", item.getLessonId());
        values.put("category_id", item.getCategoryId());
        values.put("name", item.getName());
        values.put("description", item.getDescription());
        values.put("author", item.getAuthors());
        values.put("lessons_count", item.getLessonsCount());
        // Booleans are stored as 1 or 0, so true becomes 1 and false becomes 0.
        values.put("is_live", item.isLive() ? 1 : 0);
        values.put("user_id", item.getUserId());
        values.put("create_date", item.getCreateDate());
        values.put("completed_lessons_cnt", item.getCompletedLessons());
        values.put("passed_percentage_for_level", item.getPassedPercentageForLevel());
        values.put("total_score_percentage", item.getTotalScorePercentage());
        values.put("level_percentage", item.getLevelPercentage());
        values.put("is_course_passed", item.isLessonsPassed() ? 1 : 0);
        values.put("isCourseCompleted", item.isLessonCompleted() ? 1 : 0);
        values.put("next_question_id", item.getNextQuestionId());
        values.put("chess_video_id", item.getVideo().getVideoId());
        values.put("video_name", item.getVideo().getName());
        values.put("video_url", item.getVideo().getFullVideoKey());
        values.put("video_thumbnail", item.getVideo().getThumbnail());
        values.put("url", item.getVideo().getUrl());

        // These columns have no source in the item and are written as fixed defaults (zeros and an
        // empty prefix), overwriting any earlier values on update.
        values.put("user", userId);
        values.put("order_level", 0);
        values.put("avg_rating", 0);
        values.put("is_enabled", 0);
        values.put("display_order", 0);
        values.put("prefix", "");

        DbDataManager.updateOrInsertValues(contentResolver, cursor, uri, values);

        return 0;
    }
}
