/*
 * Saves a lesson question and its whole tree: the question row goes to the questions table, each
 * mentor position to the positions table, and each position's possible moves to the moves table.
 * Every row follows the same steps: query by its own id, build ContentValues, then let
 * DbDataManager.updateOrInsertValues decide between update and insert. Each parent row is written
 * before its children, which is the shape LoadLessonItemTask reads back. The task parameters are
 * ignored.
 */
package com.cydario.db.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cydario.backend.entity.api.LessonsQuestionItem;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.backend.tasks.AbstractUpdateTask;
import com.cydario.db.DbDataManager;
import com.cydario.db.DbScheme;

import java.util.List;

public class SaveLessonQuestionTask extends AbstractUpdateTask<LessonsQuestionItem.Data, Long> {

    private final long questionId;

    private final ContentResolver contentResolver;

    public SaveLessonQuestionTask(TaskUpdateInterface<LessonsQuestionItem.Data> taskCallback,
                                  LessonsQuestionItem.Data item,
                                  ContentResolver contentResolver) {
        super(taskCallback);
        this.item = item;
        // The question id is captured at construction and used as the lookup key for the question
        // row.
        this.questionId = this.item.getQuestionId();

        this.contentResolver = contentResolver;
    }

    @Override
    protected Integer doTheTask(Long... params) {
        Cursor cursor;
        LessonsQuestionItem.Data item = this.item;

        String selection = DbDataManager.SELECTION_ITEM_ID;
        String[] selectionArgs = new String[]{String.valueOf(questionId)};
        Uri uri = DbScheme.getContentUri(DbScheme.Tables.LESSONS_QUESTIONS);
        cursor = contentResolver.query(uri, DbDataManager.PROJECTION_ITEM_ID, selection, selectionArgs, null);

        ContentValues values = new ContentValues();
        values.put("id", item.getQuestionId());
        values.put("course_id", item.getLessonId());
        values.put("number", item.getLessonNumber());
        values.put("category_id", item.getCategoryId());
        values.put("author", item.getAuthor());
        values.put("name", item.getName());
        // The item supplies no value for these columns, so they are written as empty strings,
        // replacing any stored values on update.
        values.put("description", "");
        values.put("goal", "");
        values.put("goal_comment", "");
        values.put("difficulty", item.getDifficulty());
        values.put("goal_code", "");
        values.put("rating", "");
        values.put("rd", "");
        values.put("code", "");
        values.put("view_count", "");

        DbDataManager.updateOrInsertValues(contentResolver, cursor, uri, values);

        // getPositions() must be non-null, since the for-each loop throws on null. An empty list
        // saves only the question row, which a later LoadLessonItemTask would then delete.
        saveMentorPositions(this.item.getPositions());

        return 0;
    }

    /**
     * Walks the positions in order, upserting each one and then its moves, so every position row
     * exists before its move rows are written.
     */
    private void saveMentorPositions(List<LessonsQuestionItem.MentorPosition> mentorPositions) {
        Cursor cursor;
        for (LessonsQuestionItem.MentorPosition mentorPosition : mentorPositions) {
            String selection = DbDataManager.SELECTION_ITEM_ID;
            String[] selectionArgs = new String[]{String.valueOf(mentorPosition.getPositionId())};
            Uri uri = DbScheme.getContentUri(DbScheme.Tables.LESSONS_POSITIONS);
            // The match is on position id alone, so a position already stored under that id is
            // updated in place.
            cursor = contentResolver.query(uri, DbDataManager.PROJECTION_ITEM_ID, selection, selectionArgs, null);

            ContentValues values = DbDataManager.putMentorPositionToValues(mentorPosition);
            DbDataManager.updateOrInsertValues(contentResolver, cursor, uri, values);
            // A null moves list throws here, after this position has been saved but before any
            // later positions are saved.
            savePossibleMoves(mentorPosition.getPossibleMoves());
        }
    }

    /**
     * Upserts each move keyed by its move id; an empty list writes nothing.
     */
    private void savePossibleMoves(List<LessonsQuestionItem.MentorPosition.PossibleMove> possibleMoves) {
        Cursor cursor;

        for (LessonsQuestionItem.MentorPosition.PossibleMove possibleMove : possibleMoves) {
            String selection = DbDataManager.SELECTION_ITEM_ID;
            String[] selectionArgs = new String[]{String.valueOf(possibleMove.getMoveId())};
            Uri uri = DbScheme.getContentUri(DbScheme.Tables.LESSONS_POSITION_MOVES);
            cursor = contentResolver.query(uri, DbDataManager.PROJECTION_ITEM_ID, selection, selectionArgs, null);

            ContentValues values = DbDataManager.putPossibleMoveToValues(possibleMove);
            DbDataManager.updateOrInsertValues(contentResolver, cursor, uri, values);
        }
    }
}
