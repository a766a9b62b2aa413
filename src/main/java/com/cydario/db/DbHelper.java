/*
 * Builds ready-to-use QueryParams objects for the tables behind the content provider. Each public
 * factory creates a fresh QueryParams and points it at a table URI from DbScheme.uriFor. It sets a
 * projection and selection taken from DbDataManager, plus selection arguments that bind to that
 * selection's ? placeholders in array order. Callers get back a mutable object they may change
 * further. Two private helpers build finished-game queries, and public methods then narrow those
 * by overwriting the sort order.
 */
package com.cydario.db;

import com.cydario.db.DbScheme.Tables;

public class DbHelper {

	public static QueryParams forTable(Tables table) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(table));
		return params;
	}

	/**
	 * Rows with the larger is_my_turn value come first, and within each group the game with the
	 * least time_remaining comes first.
	 */
	public static QueryParams currentGamesByUserSorted(String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.DAILY_CURRENT_GAMES));
		params.setProjection(DbDataManager.DAILY_GAME_FULL_COLUMNS);
		params.setSelection(DbDataManager.USER_SELECTION);
		params.setSelectionArgs(new String[] {user});
		params.setSortOrder("is_my_turn DESC, time_remaining ASC");
		return params;
	}

	/**
	 * Same table, columns and filter as currentGamesByUserSorted, but no sort order is set, so the
	 * database decides the row order.
	 */
	public static QueryParams currentGamesByUser(String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.DAILY_CURRENT_GAMES));
		params.setProjection(DbDataManager.DAILY_GAME_FULL_COLUMNS);
		params.setSelection(DbDataManager.USER_SELECTION);
		params.setSelectionArgs(new String[] {user});
		return params;
	}

	public static QueryParams completedCurrentGames(String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.DAILY_CURRENT_GAMES));
		params.setProjection(DbDataManager.DAILY_GAME_FULL_COLUMNS);
		params.setSelection(DbDataManager.USER_TURN_SELECTION);
		// The two arguments fill USER_TURN_SELECTION's placeholders by position: the user name
		// first, then the literal "1". Their order must match the placeholder order in that
		// selection.
		params.setSelectionArgs(new String[] {user, "1"});
		params.setSortOrder(DbScheme.TIME_REMAINING + " ASC");
		return params;
	}

	/**
	 * Differs from completedCurrentGames only in returning the TURN_COLUMNS projection instead of
	 * the full game columns.
	 */
	public static QueryParams completedCurrentGamesAsWhite(String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.DAILY_CURRENT_GAMES));
		params.setProjection(DbDataManager.TURN_COLUMNS);
		params.setSelection(DbDataManager.USER_TURN_SELECTION);
		params.setSelectionArgs(new String[] {user, "1"});
		params.setSortOrder(DbScheme.TIME_REMAINING + " ASC");
		return params;
	}

	/**
	 * Base query over finished games, newest timestamp first. recentFinishedGames is its only
	 * caller here, and it replaces this sort order.
	 */
	private static QueryParams finishedGamesQuery(String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.DAILY_FINISHED_GAMES));
		params.setProjection(DbDataManager.GAME_SCORE_COLUMNS);
		params.setSelection(DbDataManager.USER_SELECTION);
		params.setSelectionArgs(new String[] {user});
		params.setSortOrder("timestamp DESC");
		return params;
	}

	public static QueryParams recentFinishedGames(String user) {
		QueryParams params = finishedGamesQuery(user);
		// The row limit rides on the sort string, so when that string is placed after ORDER BY the
		// result holds at most the 20 newest rows.
		params.setSortOrder("timestamp DESC LIMIT 20");
		return params;
	}

	/**
	 * No projection is set, so every column is returned. The arguments go user first, then the
	 * game id as a decimal string, since each selection argument is a String.
	 */
	public static QueryParams secondsSpentByUser(long gameId, String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.DAILY_CURRENT_GAMES));
		params.setSelection(DbDataManager.USER_ID_SELECTION);
		params.setSelectionArgs(new String[] {user, String.valueOf(gameId)});
		return params;
	}

	/**
	 * The user and the stop argument fill FRIEND_USERNAME_SELECTION's placeholders in that order.
	 */
	public static QueryParams friendsByStop(String user, String stop) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.FRIENDS));
		params.setSelection(DbDataManager.FRIEND_USERNAME_SELECTION);
		params.setSelectionArgs(new String[] {user, stop});
		return params;
	}

	/**
	 * Most recently logged-in friends come first.
	 */
	public static QueryParams friendsByUser(String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.FRIENDS));
		params.setSelection(DbDataManager.USER_SELECTION);
		params.setSelectionArgs(new String[] {user});
		params.setSortOrder("last_login_date DESC");
		return params;
	}

	private static QueryParams recentHistoryQuery(String user) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(Tables.DAILY_FINISHED_GAMES));
		params.setProjection(DbDataManager.GAME_SCORE_TIME_CLASS_COLUMNS);
		params.setSelection(DbDataManager.USER_SELECTION);
		params.setSelectionArgs(new String[] {user});
		params.setSortOrder("timestamp DESC");
		return params;
	}

	/**
	 * Same 20-row cap carried in the sort string as recentFinishedGames, here over the columns
	 * that include the game time class.
	 */
	public static QueryParams recentHistory(String user) {
		QueryParams params = recentHistoryQuery(user);
		params.setSortOrder("timestamp DESC LIMIT 20");
		return params;
	}

	public static QueryParams userQueryForTable(String user, Tables table) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(table));
		params.setSelection(DbDataManager.USER_SELECTION);
		params.setSelectionArgs(new String[] {user});
		return params;
	}

	/**
	 * Looks up a row by id alone, in any table and with no user filter. The long id is passed as
	 * its decimal string, e.g. 42 becomes "42".
	 */
	public static QueryParams wasShowedQuery(Tables table, long id) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(table));
		params.setSelection(DbDataManager.ID_ONLY_SELECTION);
		params.setSelectionArgs(new String[] {String.valueOf(id)});
		return params;
	}

	/**
	 * Builds exactly the same query as userQueryForTable.
	 */
	public static QueryParams userQueryByTable(String user, Tables table) {
		QueryParams params = new QueryParams();
		params.setUri(DbScheme.uriFor(table));
		params.setSelection(DbDataManager.USER_SELECTION);
		params.setSelectionArgs(new String[] {user});
		return params;
	}
}
