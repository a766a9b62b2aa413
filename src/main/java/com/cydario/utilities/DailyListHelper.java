/*
 * Builds a friends cursor that starts with one extra row ahead of the real rows, and styles a
 * learn icon with a translucent rounded border. The extra row is checked against
 * DbDataManager.FRIEND_COLUMNS so it fits the merged columns.
 */
package com.cydario.utilities;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.db.DbDataManager;
import com.cydario.ui.views.drawables.BorderDrawable;

public class DailyListHelper {

    public static final int CHALLENGE_ID = -1;
    public static final int PUZZLE_ID = -2;
    public static final int TACTIC_ID = -3;
    public static final int LESSON_ID = -4;
    public static final int VIDEO_ID = -5;

    public static final String NUMBER_OF_ROWS_ARE_NOT_THE_SAME_AS_QUERY = "number of rows are not the same as query";


    private static String[] addFriendAsRow(Context context) {
        String[] friend = new String[]{CHALLENGE_ID+"", "", context.getString(R.string.s0), "https://images.avatars.example/images/avatar-blank.png"};
        // Fails early with its own message if FRIEND_COLUMNS changes length and the row no longer
        // fits.
        if(DbDataManager.FRIEND_COLUMNS.length != friend.length) throw new IllegalArgumentException(NUMBER_OF_ROWS_ARE_NOT_THE_SAME_AS_QUERY);
        return friend;
    }

    public static Cursor addRandomUserToCursor(Cursor cursor, Context context) {
        MatrixCursor spaceMatrix = new MatrixCursor(DbDataManager.FRIEND_COLUMNS);
        spaceMatrix.addRow(addFriendAsRow(context));

        Cursor[] cursors = new Cursor[]{spaceMatrix, cursor};

        Cursor mergedCursor = new MergeCursor(cursors);
        // The extra row comes first, so after moveToFirst the cursor sits on it, followed by every
        // row of the given cursor.
        mergedCursor.moveToFirst();

        return mergedCursor;
    }


    public static void adjustIconForLearn(Context context, TextView iconLearn) {
        float density = context.getResources().getDisplayMetrics().density;
        // A 2 dp corner radius in pixels, e.g. 6 px at density 3.0.
        final float dialogCornerRadius = density * 2;
        // The AND keeps the color's RGB bits and limits the alpha bits to those in 0x33, e.g.
        // opaque 0xFF112233 becomes 0x33112233.
        final int borderColor = 0x33ffffff & context.getResources().getColor(R.color.Z7);

        BorderDrawable borderDrawable = new BorderDrawable(context, new ColorDrawable(borderColor));
        borderDrawable.setCornerRadius(dialogCornerRadius);
        iconLearn.setBackgroundDrawable(borderDrawable);
    }


}
