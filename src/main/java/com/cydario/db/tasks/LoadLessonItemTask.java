/*
 * Reads one lesson question back from the content provider in three stages: the question row, then
 * its mentor positions, then the possible moves of each position. It assembles them into a
 * LessonsQuestionItem.Data held in the inherited item field. Every cursor is closed after reading,
 * and a null cursor skips its stage. If no position rows are found, the question row is deleted
 * and the task returns 15 instead of 0.
 */
package com.cydario.db.tasks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.cydario.backend.entity.api.LessonsQuestionItem;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.backend.tasks.AbstractUpdateTask;
import com.cydario.db.DbDataManager;
import com.cydario.db.DbHelper;
import com.cydario.db.DbScheme;
import com.cydario.db.QueryParams;

import java.util.ArrayList;
import java.util.List;

public class LoadLessonItemTask extends AbstractUpdateTask<LessonsQuestionItem.Data, Long> {

    private final ContentResolver contentResolver;

    public LoadLessonItemTask(TaskUpdateInterface<LessonsQuestionItem.Data> taskCallback, ContentResolver contentResolver) {
        super(taskCallback);

        this.contentResolver = contentResolver;
    }

    @Override
    protected Integer doTheTask(Long... params) {
        // Only the first parameter is read, and it serves as the question id for both the question
        // query and the positions query.
        Long selectQuestionId = params[0];
        // Starting from an empty Data gives the later stages an object to fill even when no
        // question row exists.
        item = new LessonsQuestionItem.Data();
        Cursor cursor;

        QueryParams qp = DbHelper.getLessonQuestionParams(selectQuestionId);
        cursor = contentResolver.query(qp.getUri(), qp.getProjection(), qp.getSelection(), qp.getSelectionArgs(), qp.getSortOrder());

        if (cursor != null) {
            // Only the first row is mapped; with no rows, item stays the empty Data.
            if (cursor.moveToFirst()) {
                item = DbDataManager.getLessonsQuestionItemFromCursor(cursor);
            }
            cursor.close();
        }

        qp = DbHelper.getMentorPositionsParams(selectQuestionId);
        cursor = contentResolver.query(qp.getUri(), qp.getProjection(), qp.getSelection(), qp.getSelectionArgs(), qp.getSortOrder());

        if (cursor != null) {
            List<LessonsQuestionItem.MentorPosition> mentorPositions;
            // The list is built and set only when at least one row exists, so zero rows leave the
            // item's positions as they were, which the null check below relies on.
            if (cursor.moveToFirst()) {
                mentorPositions = new ArrayList<>();
                do {
                    LessonsQuestionItem.MentorPosition mentorPosition = DbDataManager.getMentorPositionFromCursor(cursor);
                    mentorPositions.add(mentorPosition);
                } while (cursor.moveToNext());

                item.setPositions(mentorPositions);
            }
            cursor.close();
        }

        // no positions stored for this question, so the incomplete record is removed
        if (item.getPositions() == null) {
            String selection = DbDataManager.SELECTION_ITEM_ID;
            String[] selectionArgs = new String[]{String.valueOf(selectQuestionId)};
            Uri uri = DbScheme.getContentUri(DbScheme.Tables.LESSONS_QUESTIONS);
            contentResolver.delete(uri, selection, selectionArgs);
            // Returning here skips the possible-moves stage, since there are no positions to look
            // them up for.
            return 15;
        }

        // Each position needs its own query keyed by its position id, so N positions cost N
        // queries.
        for (LessonsQuestionItem.MentorPosition mp : item.getPositions()) {
            List<LessonsQuestionItem.MentorPosition.PossibleMove> possibleMoves;
            Long selectedPositionId = mp.getPositionId();
            qp = DbHelper.getPossibleMovesParams(selectedPositionId);
            cursor = contentResolver.query(qp.getUri(), qp.getProjection(), qp.getSelection(), qp.getSelectionArgs(), qp.getSortOrder());

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // As with positions, possibleMoves is set only when rows exist; a position
                    // with no move rows keeps whatever the cursor mapper gave it.
                    possibleMoves = new ArrayList<>();
                    do {
                        LessonsQuestionItem.MentorPosition.PossibleMove possibleMove = DbDataManager.getPossibleMoveFromCursor(cursor);
                        possibleMoves.add(possibleMove);
                    } while (cursor.moveToNext());

                    mp.setPossibleMoves(possibleMoves);
                }
                cursor.close();
            }
        }

        return 0;
    }
}
