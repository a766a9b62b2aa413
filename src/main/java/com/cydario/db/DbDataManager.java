/*
 * Maps the app's friend, daily-game and tactics objects to rows behind a ContentResolver and back,
 * using the table URIs that DbScheme supplies. Writes follow a query-then-upsert pattern: the
 * caller opens a lookup cursor keyed by user plus an id or username and hands it to upsertRow,
 * which updates each matched row through its _id or inserts when none matched, then closes the
 * cursor. Reads go through the column helpers, which find each column by name, so every cursor
 * must be queried with a projection that includes the columns read. Rows are split by a user
 * column, and every query this class builds itself filters on it.
 */
package com.cydario.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.api.model.FriendItem;
import com.cydario.backend.entity.api.TacticProblemItem;
import com.cydario.backend.entity.api.TacticRatingData;
import com.cydario.backend.entity.api.TacticTrainerItem;
import com.cydario.backend.entity.api.daily.DailyCurrentGameData;
import com.cydario.backend.entity.api.daily.DailyGameBaseData;
import com.cydario.model.TacticItem;
import com.cydario.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and constants, so no state carries between calls; callers supply the
 * ContentResolver, Context or Cursor that each method works on.
 */
public class DbDataManager {
    private static final String TAG = "DBDataManager";
    private static final String ORDER_BY = "ORDER BY";
    private static final String GROUP_BY = "GROUP BY";
    /**
     * The leading space lets these be appended straight after a column name, so "timestamp" +
     * ORDER_DESC gives "timestamp DESC".
     */
    public static final String ORDER_ASC = " ASC";
    public static final String ORDER_DESC = " DESC";
    private static final String SLASH = "/";
    public static final String OR_OPERATOR = " OR ";
    private static final String AND_OPERATOR = " AND ";
    public static final String GREATER_THAN_OPERATOR = " > ";
    public static final String EQUALS_OPERATOR = "=";
    public static final String NOT_EQUALS_OPERATOR = "!=";
    /**
     * Carries its own placeholder, so each use needs a matching entry in the selection arguments.
     */
    public static final String LIKE_CLAUSE = " LIKE ?";
    public static final String LIMIT_CLAUSE = " LIMIT ";
    public static final String COLLATE_NOCASE_CLAUSE = " COLLATE NOCASE";
    public static final String GREATER_OR_EQUAL_CLAUSE = " >=?";
    public static final String NOT_EQUALS_PLACEHOLDER = "!=?";
    /**
     * Boolean flags are stored as integer columns; the int pair matches booleanToInt for
     * ContentValues, and the string pair is the form a flag takes as a selection argument.
     */
    public static final int TRUE_INT = 1;
    public static final int FALSE_INT = 0;
    public static final String FALSE_STRING = "0";
    public static final String TRUE_STRING = "1";
    public static final String CHESS_TYPE = "chess";

    /**
     * Placeholders bind in order from the selectionArgs array, so the arguments must follow the
     * column order: ID_USER_SELECTION takes {id, user} while USER_ID_SELECTION takes {user, id}.
     */
    public static final String ID_USER_SELECTION = "id=? AND user=?";
    public static final String ID_ONLY_SELECTION = "id=?";
    public static final String USER_SELECTION = "user=?";
    public static final String USER_TURN_SELECTION = "user=? AND is_my_turn=?";
    public static final String ROW_ID_SELECTION = "_id=?";
    public static final String USER_ID_SELECTION = "user=? AND id=?";
    public static final String FRIEND_USERNAME_SELECTION = "user=? AND username=?";
    private static final String USER_USERNAME_SELECTION = "user=? AND username=?";
    private static final String TACTIC_USER_SELECTION =  "tactic_id=? AND user=?";
    private static final String EQUALS_PLACEHOLDER = "=?";
    /**
     * Passed as the sortOrder argument so the query orders by _id and returns at most one row,
     * which is enough for an existence check.
     */
    private static final String ID_LIMIT_ONE_CLAUSE = "_id LIMIT 1";

    /**
     * Narrow projections for lookups and existence checks: upsertRow needs only _id, and
     * removeMissingGames also reads id, which is why it uses ROW_USER_ID_COLUMNS.
     */
    private static final String[] ROW_ID_ID_USER_COLUMNS = {"_id", "id", "user"};
    private static final String[] TACTIC_ROW_COLUMNS =  {"_id", "tactic_id", "user"};
    private static final String[] ROW_USER_COLUMNS = {"_id", "user"};
    private static final String[] ROW_USER_USERNAME_COLUMNS = {"_id", "user", "username"};
    private static final String[] ROW_USER_ID_COLUMNS = {"_id", "user", "id"};
    public static final String[] ID_COLUMNS = {"_id", "id"};


    public static final String[] ROW_ID_COLUMNS = {"_id"};
    public static final String[] FRIEND_COLUMNS = {"_id", "user",
            "username", "photo_url"};
    /**
     * A reader can fetch only columns in the projection its cursor was opened with, so a cursor
     * opened with one of these sets is fit only for readers that stay within that set.
     */
    public static final String[] DAILY_GAME_SUMMARY_COLUMNS = {"_id", "user",
            "id", "opponentName", "game_type",
            "is_my_turn", "timestamp", "opponent_offered_draw",
            "is_opponent_online", "has_new_message", "timeRemainingUnits",
            "timeRemainingAmount", "photo_url"};
    public static final String[] DAILY_GAME_RESULT_COLUMNS = {"_id", "user",
            "id", "game_type",
             "gameResult", "is_opponent_online", "opponentName",
            "photo_url"};
    public static final String[] DAILY_GAME_FULL_COLUMNS = {"_id", "user",
            "id", "fen", "i_play_as", "white_username",
            "black_username", "white_avatar",
            "black_avatar", "white_premium_status",
            "black_premium_status", "game_type",
            "is_my_turn", "timestamp", "opponent_offered_draw",
            "is_opponent_online", "has_new_message", "time_remaining",
            "is_tournament_game", "is_opponent_on_vacation",
            "last_move_from_square", "last_move_to_square"};
    public static final String[] TURN_COLUMNS = {"_id", "user", "is_my_turn"};
    public static final String[] GAME_SCORE_COLUMNS = {"_id", "user", "id",
            "i_play_as", "game_type", "game_score",
            "white_username", "black_username",
            "white_avatar", "black_avatar",
            "white_rating", "black_rating", "is_opponent_online",
            "white_premium_status", "black_premium_status"};

    public static final String[] GAME_SCORE_TIME_CLASS_COLUMNS = {"_id", "user", "id",
            "i_play_as", "game_type", "game_score",
            "white_username", "black_username",
            "white_avatar", "black_avatar",
            "white_rating", "black_rating", "is_opponent_online",
            "white_premium_status", "black_premium_status", "game_time_class"};

    private static final String[] FRIEND_PROJECTION_COLUMNS = new String[] {"_id",
            "user", "username", "photo_url"};


    /**
     * getColumnIndex returns -1 when the projection lacks the column, so every name passed to
     * these helpers must be in the cursor's projection, and the cursor must sit on a row.
     */
    public static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }

    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * _id is the row key that upsertRow appends to the table URI to update one row.
     */
    public static long getRowId(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex("_id"));
    }

    /**
     * Tolerates null and already-closed cursors, so it can run in finally blocks and after early
     * returns alike without checks at each call site.
     */
    private static void closeQuietly(@Nullable Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Joins each column with "=?" and separates them with " AND ", so ("user", "id") gives "user=?
     * AND id=?"; no columns gives an empty string.
     */
    private static String buildEqualsSelection(String... columnNames) {
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (String columnName : columnNames) {
            builder.append(separator).append(columnName).append(EQUALS_PLACEHOLDER);
            separator = AND_OPERATOR;
        }
        return builder.toString();
    }

    /**
     * Reads only the first friends row for this user and username; the result stays an empty
     * string when the query returns null or no row, though a stored null photo_url comes back as
     * null, and the finally block closes the cursor even if reading throws.
     */
    @NonNull
    public static String readFriendPhotoUrl(@NonNull Context context, @NonNull String user, @NonNull String username) {
        String photoUrl = "";
        Cursor cursor = context.getContentResolver().query(DbScheme.uriFor(DbScheme.Tables.FRIENDS), null,
                USER_USERNAME_SELECTION, new String[]{user, username}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                photoUrl = getString(cursor, "photo_url");
            }
        } finally {
            closeQuietly(cursor);
        }

        return photoUrl;
    }

    /**
     * Passes the QueryParams fields straight through in query's own argument order; the caller
     * owns the returned cursor, which may be null, and must close it.
     */
    public static Cursor queryWithParams(ContentResolver contentResolver, QueryParams queryParams) {
        return contentResolver.query(
                queryParams.getUri(),
                queryParams.getProjection(),
                queryParams.getSelection(),
                queryParams.getSelectionArgs(),
                queryParams.getSortOrder());
    }

    // Deletes the user's stored games that are no longer present in the given list.
    private static void removeMissingGames(final ContentResolver resolver,
                                          List<? extends DailyGameBaseData> data,
                                          String user, Uri contentUri) {
        Cursor cursor = resolver.query(contentUri, ROW_USER_ID_COLUMNS,
                USER_SELECTION, new String[]{user}, null);
        try {
            // Nothing happens when the user has no stored rows or when the stored count equals the
            // list size; otherwise an empty list deletes every row of this user with one call.
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() != data.size()) {
                if (data.size() == 0) {
                    resolver.delete(contentUri, USER_SELECTION, new String[]{user});
                } else {
                    // Stored ids are copied out first, then each is searched for in the list by a
                    // linear scan, costing stored rows times list size; for stored ids 5, 7, 9 and
                    // a list holding 5 and 9, only 7 is collected.
                    int gamesCount = cursor.getCount();
                    long[] gameIds = new long[gamesCount];
                    int i = 0;
                    do {
                        gameIds[i++] = getLong(cursor, "id");
                    } while (cursor.moveToNext());

                    List<Long> gamesToRemove = new ArrayList<>();
                    for (int k = 0; k < gameIds.length; k++) {
                        long dbGameId = gameIds[k];
                        boolean found = false;
                        for (DailyGameBaseData actualData: data) {
                            if (actualData.getGameId() == dbGameId) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            gamesToRemove.add(dbGameId);
                        }
                    }

                    if (gamesToRemove.size() > 0) {
                        for (Long gameToRemove : gamesToRemove) {
                            // Each game is deleted by id together with user, so rows of other
                            // users that share the same game id stay untouched.
                            resolver.delete(contentUri, ID_USER_SELECTION, new String[]{
                                    String.valueOf(gameToRemove), user});
                        }
                    }
                }
            }
        } finally {
            // The finally block closes the lookup cursor even when a delete throws.
            closeQuietly(cursor);
        }

    }

    // Updates every row matched by the cursor, or inserts a new row when nothing matched.
    public static void upsertRow(final ContentResolver contentResolver, Cursor cursor,
                           final Uri tableUri, final ContentValues row) {
        // A null cursor is treated like an empty one, so a lookup that returned null falls back to
        // an insert.
        if (cursor == null || !cursor.moveToFirst()) {
            contentResolver.insert(tableUri, row);
        } else {
            do {
                // Each match is updated through its own _id URI with no selection, so one update
                // call touches exactly that row; if the lookup matched several rows, all get the
                // same values.
                contentResolver.update(ContentUris.withAppendedId(tableUri, getRowId(cursor)),
                        row, null, null);
            } while (cursor.moveToNext());
        }
        // upsertRow takes ownership of the cursor and closes it, so callers must not use that
        // cursor afterwards.
        closeQuietly(cursor);
    }

    /**
     * Runs one lookup and one upsert per friend, keyed by user plus username, so saving a friend
     * again overwrites its photo URL instead of adding a second row; friends not in the list stay
     * stored.
     */
    public static void saveFriends(ContentResolver contentResolver, final String user, List<FriendItem> friends) {
        for (FriendItem friend : friends) {
            Uri contentUri = DbScheme.uriFor(DbScheme.Tables.FRIENDS);
            Cursor cursor = contentResolver.query(contentUri, ROW_USER_USERNAME_COLUMNS,
                    USER_USERNAME_SELECTION, new String[]{user, friend.getUsername()}, null);
            ContentValues friendValues = new ContentValues();
            friendValues.put("user", user);
            friendValues.put("username", friend.getUsername());
            friendValues.put("photo_url", friend.getAvatarUrl());
            upsertRow(contentResolver, cursor, contentUri, friendValues);
        }
    }

    // Fills in the side the user plays when it is not set: 2 for black, 1 for white.
    private static void putPlayAsColor(DailyCurrentGameData gameData, final String user, final ContentValues values) {
        // Runs only while the side is unset (0), writes the result back into gameData too, and
        // because it is called after putDailyGameBaseValues it overwrites the 0 put there; for
        // black_username "Ann" and user "ann" the case-insensitive match gives 2.
        if (gameData.getIPlayAs() == 0) {
            int iPlayAs = StringUtil.isEqualIgnoreCase(gameData.getBlackUsername(), user) ? 2 : 1;
            gameData.setIPlayAs(iPlayAs);
            values.put("i_play_as", gameData.getIPlayAs());
        }
    }

    /**
     * Maps true to 1 and false to 0, matching TRUE_INT and FALSE_INT, for the integer flag columns
     * that readers turn back into booleans with "> 0".
     */
    private static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Writes the columns shared by daily games; readDailyGameBase reads most of them back under
     * the same names, so a column renamed here must be renamed there too.
     */
    private static void putDailyGameBaseValues(ContentValues values, final DailyGameBaseData gameBaseData) {
        values.put("id", gameBaseData.getGameId());
        values.put("fen", gameBaseData.getFen());
        values.put("i_play_as", gameBaseData.getIPlayAs());
        values.put("game_type", gameBaseData.getGameType());
        values.put("white_username", gameBaseData.getWhiteUsername());
        values.put("black_username", gameBaseData.getBlackUsername());
        values.put("white_rating", gameBaseData.getWhiteRating());
        values.put("black_rating", gameBaseData.getBlackRating());
        values.put("white_premium_status", gameBaseData.getWhitePremiumStatus());
        values.put("black_premium_status", gameBaseData.getBlackPremiumStatus());
        values.put("white_user_country", gameBaseData.getWhiteUserCountry());
        values.put("black_user_country", gameBaseData.getBlackUserCountry());
        values.put("white_avatar", gameBaseData.getWhiteAvatar());
        values.put("black_avatar", gameBaseData.getBlackAvatar());
        values.put("time_remaining", gameBaseData.getTimeRemaining());
        values.put("timestamp", gameBaseData.getTimestamp());
        values.put("game_start_time", gameBaseData.getGameStartTime());
        values.put("last_move_from_square", gameBaseData.getLastMoveFromSquare());
        values.put("last_move_to_square", gameBaseData.getLastMoveToSquare());
        values.put("game_name", gameBaseData.getName());
        values.put("fen_start_position", gameBaseData.getStartingFenPosition());
        values.put("moveList", gameBaseData.getMoveList());
        // Every save resets the new-message flag to false, whatever the row held before.
        values.put("has_new_message", false);

        values.put("rated", DbDataManager.booleanToInt(gameBaseData.isRated()));
        values.put("days_per_move", gameBaseData.getDaysPerMove());
        values.put("is_opponent_online", booleanToInt(gameBaseData.isOpponentOnline()));
        values.put("is_opponent_on_vacation", booleanToInt(gameBaseData.isOpponentOnVacation()));
        values.put("is_tournament_game", booleanToInt(gameBaseData.isTournamentGame()));
    }

    /**
     * The tactic id is stored under tactic_id, not id, matching buildTacticItemValues; each flag
     * is true only when its stored value is above 0.
     */
    private static TacticItem readTacticItem(Cursor cursor) {
        TacticItem tacticItem = new TacticItem();
        tacticItem.setUser(getString(cursor, "user"));
        tacticItem.setId(getLong(cursor, "tactic_id"));
        tacticItem.setFen(getString(cursor, "fen"));
        tacticItem.setMoveList(getString(cursor, "moveList"));
        tacticItem.setAttemptCnt(getInt(cursor, "attemptCnt"));
        tacticItem.setPassedCnt(getInt(cursor, "passedCnt"));
        tacticItem.setRating(getInt(cursor, "rating"));
        tacticItem.setAvgSeconds(getInt(cursor, "avgSeconds"));
        tacticItem.setSecondsSpent(getInt(cursor, "secondsSpent"));
        tacticItem.setStop(getInt(cursor, "stop") > 0);
        tacticItem.setWasShowed(getInt(cursor, "wasShowed") > 0);
        tacticItem.setRetry(getInt(cursor, "isRetry") > 0);
        return tacticItem;
    }

    /**
     * Needs a cursor already on a row whose projection has these five columns; the score stays a
     * string as stored.
     */
    private static TacticItem.TacticResultItem readTacticResult(Cursor cursor) {
        TacticItem.TacticResultItem item = new TacticItem.TacticResultItem();
        item.setScore(getString(cursor, "score"));
        item.setUserRatingChange(getInt(cursor, "userRatingChange"));
        item.setUserRating(getInt(cursor, "userRating"));
        item.setProblemRatingChange(getInt(cursor, "problemRatingChange"));
        item.setProblemRating(getInt(cursor, "problemRating"));
        return item;
    }


    /**
     * The cursor must already sit on a row, and its projection must include every column read here
     * and in readDailyGameBase; the draw offer is kept as the stored int, while the turn becomes a
     * flag.
     */
    public static DailyCurrentGameData readDailyCurrentGame(Cursor cursor) {
        DailyCurrentGameData gameData = new DailyCurrentGameData();

        readDailyGameBase(gameData, cursor);
        gameData.setDrawOffered(getInt(cursor, "opponent_offered_draw"));
        gameData.setMyTurn(getInt(cursor, "is_my_turn") > 0);

        return gameData;
    }

    /**
     * Fills the passed object in place rather than returning a new one, so readDailyCurrentGame
     * can reuse it for its subclass fields; integer flags count as true when above 0.
     */
    private static void readDailyGameBase(DailyGameBaseData dailyGameBaseData, Cursor cursor) {
        dailyGameBaseData.setGameId(getLong(cursor, "id"));
        dailyGameBaseData.setFen(getString(cursor, "fen"));
        dailyGameBaseData.setIPlayAs(getInt(cursor, "i_play_as"));
        dailyGameBaseData.setLastMoveFromSquare(getString(cursor, "last_move_from_square"));
        dailyGameBaseData.setLastMoveToSquare(getString(cursor, "last_move_to_square"));
        dailyGameBaseData.setGameType(getInt(cursor, "game_type"));
        dailyGameBaseData.setTimestamp(getLong(cursor, "timestamp"));
        dailyGameBaseData.setGameStartTime(getLong(cursor, "game_start_time"));
        dailyGameBaseData.setName(getString(cursor, "game_name"));
        dailyGameBaseData.setWhiteUsername(getString(cursor, "white_username"));
        dailyGameBaseData.setBlackUsername(getString(cursor, "black_username"));
        dailyGameBaseData.setWhitePremiumStatus(getInt(cursor, "white_premium_status"));
        dailyGameBaseData.setBlackPremiumStatus(getInt(cursor, "black_premium_status"));
        dailyGameBaseData.setWhiteUserCountry(getInt(cursor, "white_user_country"));
        dailyGameBaseData.setBlackUserCountry(getInt(cursor, "black_user_country"));
        dailyGameBaseData.setStartingFenPosition(getString(cursor, "fen_start_position"));
        dailyGameBaseData.setMoveList(getString(cursor, "moveList"));
        dailyGameBaseData.setWhiteRating(getInt(cursor, "white_rating"));
        dailyGameBaseData.setBlackRating(getInt(cursor, "black_rating"));
        dailyGameBaseData.setWhiteAvatar(getString(cursor, "white_avatar"));
        dailyGameBaseData.setBlackAvatar(getString(cursor, "black_avatar"));
        dailyGameBaseData.setTimeRemaining(getLong(cursor, "time_remaining"));
        dailyGameBaseData.setRated(getInt(cursor, "rated") > 0);
        dailyGameBaseData.setDaysPerMove(getInt(cursor, "days_per_move"));
        dailyGameBaseData.setIsTournamentGame(getInt(cursor, "is_tournament_game") > 0);
        dailyGameBaseData.setIsOpponentOnVacation(getInt(cursor, "is_opponent_on_vacation") > 0);
        dailyGameBaseData.setOpponentOnline(getInt(cursor, "is_opponent_online") > 0);
    }

    public static void saveDailyCurrentGame(ContentResolver contentResolver, DailyCurrentGameData gameData, final String user) {
        // The lookup matches user and game id, so saving the same game twice updates the stored
        // row instead of adding one.
        Uri contentUri = DbScheme.uriFor(DbScheme.Tables.DAILY_CURRENT_GAMES);
        Cursor cursor = contentResolver.query(contentUri, ROW_USER_ID_COLUMNS,
                USER_ID_SELECTION, new String[]{user, String.valueOf(gameData.getGameId())}, null);
        // Building the values can set i_play_as on gameData itself through putPlayAsColor.
        ContentValues transformedDailyGame = buildDailyCurrentGameValues(gameData, user);
        upsertRow(contentResolver, cursor, contentUri, transformedDailyGame);
    }

    /**
     * The base values go in first and putPlayAsColor runs last, so a derived side replaces the
     * unset i_play_as written by putDailyGameBaseValues.
     */
    private static ContentValues buildDailyCurrentGameValues(DailyCurrentGameData gameData, final String user) {
        ContentValues values = new ContentValues();
        putDailyGameBaseValues(values, gameData);
        values.put("is_finished", DbDataManager.booleanToInt(gameData.isFinished()));
        values.put("user", user);
        // Stores isDrawOffered as given; readDailyCurrentGame reads it back with getInt into
        // setDrawOffered.
        values.put("opponent_offered_draw", gameData.isDrawOffered());
        values.put("is_my_turn", DbDataManager.booleanToInt(gameData.isMyTurn()));
        values.put("white_level_id", gameData.getWhiteLevelId());
        values.put("black_level_id", gameData.getBlackLevelId());
        putPlayAsColor(gameData, user, values);
        return values;
    }

    /**
     * Checks current games first and queries finished games only when none were found, so one hit
     * skips the second query; each query stops after one row because ID_LIMIT_ONE_CLAUSE is passed
     * as its sort order.
     */
    public static boolean hasDailyGames(ContentResolver contentResolver, String userName) {
        Cursor cursor = null;
        Cursor cursor2 = contentResolver.query(DbScheme.uriFor(DbScheme.Tables.DAILY_CURRENT_GAMES),
                DbDataManager.ROW_USER_COLUMNS, DbDataManager.USER_SELECTION, new String[]{userName}, DbDataManager.ID_LIMIT_ONE_CLAUSE);
        boolean result = false;
        if (cursor2 != null && cursor2.moveToFirst()) {
            result = true;
        }
        closeQuietly(cursor2);
        if (!result) {
            cursor = contentResolver.query(DbScheme.uriFor(DbScheme.Tables.DAILY_FINISHED_GAMES), DbDataManager.ROW_USER_COLUMNS,
                    DbDataManager.USER_SELECTION, new String[]{userName}, DbDataManager.ID_LIMIT_ONE_CLAUSE);
            result = (cursor != null) && cursor.moveToFirst();
        }
        // cursor is still null when the first query already found a game, which closeQuietly
        // accepts.
        closeQuietly(cursor);
        return result;
    }

    /**
     * Does the same lookup as readFriendPhotoUrl but takes a resolver and projects only the friend
     * columns; it returns an empty string when no row matches.
     */
    public static String queryFriendPhotoUrl(ContentResolver resolver, String user,
                                             String friend) {
        Cursor cursor = resolver.query(DbScheme.uriFor(DbScheme.Tables.FRIENDS), DbDataManager.FRIEND_PROJECTION_COLUMNS,
                DbDataManager.FRIEND_USERNAME_SELECTION, new String[]{user, friend}, null);

        String photoUrl = "";
        if (cursor != null && cursor.moveToFirst()) {
            photoUrl = getString(cursor, "photo_url");
        }
        closeQuietly(cursor);

        return photoUrl;
    }

    /**
     * Flags are stored as 1 or 0 and the id goes to tactic_id, the same layout readTacticItem
     * reads back.
     */
    private static ContentValues buildTacticItemValues(TacticItem tacticItem) {
        ContentValues tacticVals = new ContentValues();
        tacticVals.put("user", tacticItem.getUser());
        tacticVals.put("tactic_id", tacticItem.getId());
        tacticVals.put("fen", tacticItem.getFen());
        tacticVals.put("moveList", tacticItem.getMoveList());
        tacticVals.put("attemptCnt", tacticItem.getAttemptCnt());
        tacticVals.put("passedCnt", tacticItem.getPassedCnt());
        tacticVals.put("rating", tacticItem.getRating());
        tacticVals.put("avgSeconds", tacticItem.getAvgSeconds());
        tacticVals.put("secondsSpent", tacticItem.getSecondsSpent());
        tacticVals.put("stop", tacticItem.isStop() ? 1 : 0);
        tacticVals.put("wasShowed", tacticItem.isWasShowed() ? 1 : 0);
        tacticVals.put("isRetry", tacticItem.isRetry() ? 1 : 0);
        return tacticVals;
    }

    /**
     * The is_my_turn column holds whether the user moves first, the fen column holds the initial
     * FEN and moveList holds the cleaned move string; readTacticProblem reads these back into fen
     * and moveList.
     */
    private static ContentValues buildTacticProblemValues(final TacticProblemItem.Data tacticItem) {
        ContentValues tacticVals = new ContentValues();
        tacticVals.put("user", tacticItem.getUser());
        tacticVals.put("id", tacticItem.getId());
        tacticVals.put("fen", tacticItem.getInitialFen());
        tacticVals.put("moveList", tacticItem.getCleanMoveString());
        tacticVals.put("attemptCnt", tacticItem.getAttemptCnt());
        tacticVals.put("passedCnt", tacticItem.getPassedCnt());
        tacticVals.put("is_my_turn", booleanToInt(tacticItem.isUserMoveFirst()));
        tacticVals.put("rating", tacticItem.getRating());
        tacticVals.put("avgSeconds", tacticItem.getAvgSeconds());
        tacticVals.put("secondsSpent", tacticItem.getSecondsSpent());
        tacticVals.put("stop", booleanToInt(tacticItem.isStop()));
        tacticVals.put("completed", booleanToInt(tacticItem.isCompleted()));
        tacticVals.put("hint_was_used", booleanToInt(tacticItem.hintWasUsed()));
        tacticVals.put("wasShowed", booleanToInt(tacticItem.isAnswerWasShowed()));
        tacticVals.put("isRetry", booleanToInt(tacticItem.isRetry()));
        return tacticVals;
    }

    /**
     * Mirrors buildTacticProblemValues column for column, so both must change together; flags are
     * true when their stored value is above 0.
     */
    private static TacticProblemItem.Data readTacticProblem(final Cursor cursor) {
        TacticProblemItem.Data tacticItem = new TacticProblemItem.Data();
        tacticItem.setId(getLong(cursor, "id"));
        tacticItem.setUser(getString(cursor, "user"));
        tacticItem.setFen(getString(cursor, "fen"));
        tacticItem.setMoveList(getString(cursor, "moveList"));
        tacticItem.setAttemptCnt(getInt(cursor, "attemptCnt"));
        tacticItem.setPassedCnt(getInt(cursor, "passedCnt"));
        tacticItem.setIsUserMoveFirst(getInt(cursor, "is_my_turn") > 0 );
        tacticItem.setRating(getInt(cursor, "rating"));
        tacticItem.setAvgSeconds(getInt(cursor, "avgSeconds"));
        tacticItem.setSecondsSpent(getInt(cursor, "secondsSpent"));
        tacticItem.setStop(getInt(cursor, "stop") > 0);
        tacticItem.setCompleted(getInt(cursor, "completed") > 0);
        tacticItem.setHintWasUsed(getInt(cursor, "hint_was_used") > 0);
        tacticItem.setAnswerWasShowed(getInt(cursor, "wasShowed") > 0);
        tacticItem.setRetry(getInt(cursor, "isRetry") > 0);
        return tacticItem;
    }

    /**
     * The score is stored as its string form, which readTacticRating passes back to setScore.
     */
    private static ContentValues buildTacticRatingValues(final TacticRatingData ratingData) {
        ContentValues tacticVals = new ContentValues();
        tacticVals.put("user", ratingData.getUser());
        tacticVals.put("id", ratingData.getId());
        tacticVals.put("score", ratingData.getScoreStr());
        tacticVals.put("stars", ratingData.getStars());
        tacticVals.put("userRatingChange", ratingData.getUserRatingChange());
        tacticVals.put("userRating", ratingData.getUserRating());
        tacticVals.put("problemRatingChange", ratingData.getProblemRatingChange());
        tacticVals.put("problemRating", ratingData.getProblemRating());
        return tacticVals;
    }

    /**
     * Needs a cursor already on a row; with the null projection used by loadTacticRating every
     * column is present.
     */
    private static TacticRatingData readTacticRating(final Cursor cursor) {
        TacticRatingData ratingData= new TacticRatingData();
        ratingData.setUser(getString(cursor, "user"));
        ratingData.setId(getLong(cursor, "id"));
        ratingData.setScore(getString(cursor, "score"));
        ratingData.setStars(getInt(cursor, "stars"));
        ratingData.setUserRatingChange(getInt(cursor, "userRatingChange"));
        ratingData.setUserRating(getInt(cursor, "userRating"));
        ratingData.setProblemRatingChange(getInt(cursor, "problemRatingChange"));
        ratingData.setProblemRating(getInt(cursor, "problemRating"));
        return ratingData;
    }

    private static ContentValues buildTacticResultValues(final TacticItem.TacticResultItem resultItem) {
        ContentValues tacticResultValues = new ContentValues();
        tacticResultValues.put("user", resultItem.getScoreStr());
        tacticResultValues.put("tactic_id", resultItem.getScoreStr());
        tacticResultValues.put("score", resultItem.getScoreStr());
        tacticResultValues.put("userRatingChange", resultItem.getUserRatingChange());
        tacticResultValues.put("userRating", resultItem.getUserRating());
        tacticResultValues.put("problemRatingChange", resultItem.getProblemRatingChange());
        tacticResultValues.put("problemRating", resultItem.getProblemRating());
        return tacticResultValues;
    }

    public static void saveTacticTrainer(final ContentResolver contentResolver, TacticTrainerItem.Data tacticTrainerData,
                                          final String user) {
        // The user is stamped onto the trainer data first, so the rating saved below inherits it
        // through getUser.
        tacticTrainerData.setUser(user);

        // The trainer row is keyed by the problem's own id plus user, so one problem is stored
        // once per user.
        final long tacticId = tacticTrainerData.getTacticsProblem().getId();

        Uri contentUri = DbScheme.uriFor(DbScheme.Tables.TACTICS_TRAINER);
        Cursor cursor = contentResolver.query(contentUri, ROW_ID_ID_USER_COLUMNS,
                ID_USER_SELECTION, new String[]{String.valueOf(tacticId), user}, null);
        ContentValues tacticVals = buildTacticProblemValues(tacticTrainerData.getTacticsProblem());
        upsertRow(contentResolver, cursor, contentUri, tacticVals);

        TacticRatingData ratingData = tacticTrainerData.getRatingInfo();
        // Rating info is optional; when it is null only the problem row is written, and when
        // present it takes the trainer data's user and id before it is saved.
        if (ratingData != null) {
            ratingData.setUser(tacticTrainerData.getUser());
            ratingData.setId(tacticTrainerData.getId());
            saveTacticRating(contentResolver, ratingData);
        }
    }

    private static void saveTacticRating(final ContentResolver contentResolver, final TacticRatingData ratingData) {
        Uri contentUri = DbScheme.uriFor(DbScheme.Tables.TACTICS_RATING_INFO);
        // The null projection fetches all columns, though upsertRow needs only _id from this
        // cursor.
        Cursor cursor = contentResolver.query(contentUri, null,
                ID_USER_SELECTION, new String[]{String.valueOf(ratingData.getId()), ratingData.getUser()}, null);
        ContentValues ratingVals = buildTacticRatingValues(ratingData);
        upsertRow(contentResolver, cursor, contentUri, ratingVals);
    }


    /**
     * Returns null when the user has no trainer row; otherwise it reads the first row only, closes
     * that cursor before the second query, and attaches the rating looked up by the problem's id
     * and user, which may itself be null.
     */
    public static TacticTrainerItem.Data loadTacticTrainer(Context context, String user) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(DbScheme.uriFor(DbScheme.Tables.TACTICS_TRAINER), null,
                USER_SELECTION, new String[]{user}, null);

        if (cursor == null || !cursor.moveToFirst()) {
            closeQuietly(cursor);
            return null;
        }

        TacticTrainerItem.Data tacticItem = new TacticTrainerItem.Data();
        TacticProblemItem.Data tacticsProblem = readTacticProblem(cursor);
        tacticItem.setTacticsProblem(tacticsProblem);
        closeQuietly(cursor);

        TacticRatingData ratingData = loadTacticRating(context, tacticsProblem.getId(), user);
        tacticItem.setRatingInfo(ratingData);

        return tacticItem;
    }

    /**
     * Returns null when no rating row matches the id and user; otherwise it reads the first match
     * and closes the cursor before returning.
     */
    private static TacticRatingData loadTacticRating(final Context context, final long id,
                                                     final String user) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(DbScheme.uriFor(DbScheme.Tables.TACTICS_RATING_INFO), null,
                ID_USER_SELECTION, new String[]{String.valueOf(id), user}, null);

        if (cursor == null || !cursor.moveToFirst()) {
            closeQuietly(cursor);
            return null;
        }

        TacticRatingData readRating = readTacticRating(cursor);
        closeQuietly(cursor);
        return readRating;
    }

    /**
     * Reports whether at least one trainer row exists for the user; the narrow projection keeps
     * the check cheap, and the cursor is closed before returning.
     */
    public static boolean hasTacticTrainerProblem(ContentResolver contentResolver, String user) {
        Cursor cursor = contentResolver.query(DbScheme.uriFor(DbScheme.Tables.TACTICS_TRAINER), ROW_USER_COLUMNS,
                USER_SELECTION, new String[]{user}, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * Only removes stored current games absent from the list; it does not write the listed games,
     * which saveDailyCurrentGame does one game at a time.
     */
    public static void syncDailyCurrentGames(final ContentResolver contentResolver, List<DailyCurrentGameData> data, final String user) {
        Uri currentGamesUri = DbScheme.uriFor(DbScheme.Tables.DAILY_CURRENT_GAMES);
        removeMissingGames(contentResolver, data, user, currentGamesUri);
    }
}
