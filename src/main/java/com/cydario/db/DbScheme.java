/*
 * Defines the SQLite schema behind the content provider: column name constants, five tables, a
 * cached content URI per table, and builders that turn these into SQL text. The instance methods
 * never touch the database themselves. createTables, dropAllTables, upgrade, renameAllToBackup,
 * restoreAllFromBackup and dropBackupTables only append SQL to one list. executeStatements later
 * runs that list in insertion order on a given SQLiteDatabase. Column fragments are chained so
 * that each ends in a comma and the last one closes the table with ');'.
 */
package com.cydario.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cydario.backend.exceptions.ChessException;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class DbScheme {
	public static final String AUTHORITY = "com.cydario.db_provider";
	private static final String CONTENT_SCHEME = "content://";
	private static final String PATH_SEPARATOR = "/";
	/**
	 * Each constant's name serves as its table name and as the last segment of its URI, so
	 * renaming a constant changes both.
	 */
	public enum Tables {
		DAILY_CURRENT_GAMES,
		DAILY_FINISHED_GAMES,
		FRIENDS,
		TACTICS_TRAINER,
		TACTICS_RATING_INFO
	}
	/**
	 * Autoincrement primary key that ID_COLUMN_DEFINITION gives every table. It is separate from
	 * the id column several tables also store.
	 */
	public static final String ID_COLUMN = "_id";
	public static final String ID = "id";
	static final String DB_NAME = "CydaRio DB";
	public static final String AVG_SECONDS = "avgSeconds";
	/**
	 * Highest schema version handled. upgrade refuses any old version equal to or above it, and
	 * upgradeStep has a case for each version from 13 through 20.
	 */
	static final int LATEST_VERSION = 20;
	/**
	 * Oldest version whose data is migrated step by step. Databases older than this are dropped
	 * and recreated from scratch.
	 */
	private static final int VERSION_13_BASE = 13;
	public static final String FEN = "fen";
	public static final String ENCODED_MOVE_STR = "encodedMoveStr";
	public static final String COLOR = "color";
	public static final String WHITE_USERNAME_ALT = "whiteUsername";
	public static final String BLACK_USERNAME_ALT = "blackUsername";
	public static final String COMPLETED = "completed";
	public static final String RATING = "rating";
	public static final String RD = "rd";
	public static final String WAS_SHOWED = "wasShowed";
	public static final String IS_RETRY = "isRetry";
	public static final String PUZZLES_RATING = "puzzles_rating";
	public static final String SCORE = "score";
	public static final String USER_ID = "user_id";
	public static final String PROBLEM_RATING = "problemRating";
	public static final String PROBLEM_RATING_CHANGE = "problemRatingChange";
	public static final String GAME_SCORE = "game_score";
	public static final String USER = "user";
	public static final String RATED = "rated";
	public static final String USER_RATING_CHANGE = "userRatingChange";
	public static final String USER_RATING = "userRating";
	public static final String LAST_MOVE_FROM_SQUARE = "last_move_from_square";
	public static final String LAST_MOVE_TO_SQUARE = "last_move_to_square";
	public static final String TIMESTAMP = "timestamp";
	public static final String WHITE_AVATAR = "white_avatar";
	public static final String BLACK_AVATAR = "black_avatar";
	public static final String WHITE_USERNAME = "white_username";
	public static final String BLACK_USERNAME = "black_username";
	public static final String WHITE_RATING = "white_rating";
	public static final String BLACK_RATING = "black_rating";
    public static final String WHITE_PREMIUM_STATUS = "white_premium_status";
    public static final String BLACK_PREMIUM_STATUS = "black_premium_status";
    public static final String WHITE_USER_COUNTRY = "white_user_country";
    public static final String BLACK_USER_COUNTRY = "black_user_country";
	public static final String LOCATION = "location";
	public static final String PHOTO_URL = "photo_url";
	public static final String I_PLAY_AS = "i_play_as";
	public static final String DAYS_PER_MOVE = "days_per_move";
	public static final String TIME_REMAINING = "time_remaining";
	public static final String FEN_START_POSITION = "fen_start_position";
	public static final String MOVE_LIST = "moveList";
	public static final String SECONDS_SPENT = "secondsSpent";
	public static final String SECONDS_REMAIN = "secondsRemain";
	public static final String ATTEMPT_COUNT = "attemptCnt";
	public static final String PASSED_COUNT = "passedCnt";
	public static final String NAME = "name";
	public static final String COUNTRY_ID = "country_id";
	public static final String GAME_START_TIME = "game_start_time";
	public static final String IS_FINISHED = "is_finished";
	public static final String HAS_NEW_MESSAGE = "has_new_message";
	public static final String TACTIC_ID = "tactic_id";
	public static final String MY_CHALLENGE = "my_challenge";
	public static final String WHITE_USER_MOVE = "whiteUserMove";
	public static final String STARS = "stars";
    public static final String TIMEOUTS = "timeouts";
    public static final String GAME_TYPE = "game_type";
    public static final String RANK = "rank";
    public static final String GAMES_TOTAL = "games_total";
    public static final String GAMES_WINS = "games_wins";
    public static final String GAMES_LOSSES = "games_losses";
    public static final String GAMES_DRAWS = "games_draws";
    public static final String SLOW_RATING = "slow_rating";
    public static final String FAST_RATING = "fast_rating";
    public static final String TOTAL_PLAYER_COUNT = "total_player_count";
    public static final String OPPONENT_NAME = "opponentName";
    public static final String TIME_REMAINING_AMOUNT = "timeRemainingAmount";
    public static final String TIME_REMAINING_UNITS = "timeRemainingUnits";
    public static final String GAME_NAME = "game_name";
    public static final String FEN_STR_LENGTH = "fenStrLength";
    public static final String USERNAME_STR_LENGTH = "usernameStrLength";
    public static final String WHITE_LEVEL_ID = "white_level_id";
    public static final String BLACK_LEVEL_ID = "black_level_id";
    public static final String OPPONENT_RATING = "opponent_rating";
    public static final String IS_OPPONENT_ONLINE = "is_opponent_online";
    public static final String DISPLAY_ORDER = "display_order";
    public static final String STOP = "stop";
    public static final String GAME_TIME_CLASS = "game_time_class";
    private static final String RESULT_MESSAGE_UNUSED = "result_message";
    public static final String IS_TOURNAMENT_GAME = "is_tournament_game";
    public static final String LAST_LOGIN_DATE = "last_login_date";
    public static final String USERNAME = "username";
    public static final String HINT_WAS_USED = "hint_was_used";
    public static final String IS_MY_TURN = "is_my_turn";
    public static final String OPPONENT_USERNAME = "opponent_username";
    public static final String PREMIUM_STATUS = "premium_status";
    public static final String IS_OPPONENT_ON_VACATION = "is_opponent_on_vacation";
    public static final String OPPONENT_OFFERED_DRAW = "opponent_offered_draw";
    public static final String USER_OFFERED_DRAW = "userOfferedDraw";
    public static final String GAME_RESULT = "gameResult";

	/**
	 * Opens the column list right after the table name and defines _id. The trailing comma means
	 * at least one more column fragment must follow.
	 */
	private static final String ID_COLUMN_DEFINITION = " (_id integer primary key autoincrement, ";
	private static final String CREATE_TABLE_PREFIX = "create table if not exists ";
	private static final String DROP_TABLE_IF_EXISTS = "drop table if exists ";
	private static final String ALTER_TABLE = "alter table ";
	private static final String ADD_COLUMN = "add column ";
	/**
	 * Each type fragment begins with a space so it can follow a column name directly. Every create
	 * statement below uses the not null forms.
	 */
	private static final String TEXT_NOT_NULL = " TEXT not null";
    private static final String TEXT_TYPE = " TEXT";
	private static final String INT_NOT_NULL = " INT not null";
    private static final String INT_TYPE = " INT";
	private static final String LONG_NOT_NULL = " LONG not null";
    private static final String LONG_TYPE = " LONG";
	private static final String EQUALS_SIGN = " = ";
	private static final String CLOSE_PAREN_SEMICOLON = ");";
	private static final String COMMA = ",";
	private static final String SPACE = " ";
	private static final String BACKUP_SUFFIX = "_backup";
	private static final String INSERT_INTO_PREFIX = "insert into ";
	private static final String SELECT_ALL_FROM = "select * from ";
	private static final String SELECT_ID = "select _id";
	private static final String FROM_TABLE = "from table ";
	private static final String RENAME_TO = "rename to ";
	private static final String DEFAULT_CLAUSE = " default ";
	public static final String COUNT_COLUMN = "_count";

	/**
	 * Holds the SQL queued by the instance methods until executeStatements runs it. Nothing in
	 * this class clears it, so each execution replays every statement queued so far.
	 */
	private final ArrayList<String> statements = new ArrayList<>();
	/**
	 * Sized to the number of tables. The concurrent map lets any thread read it through uriFor.
	 */
	private static final ConcurrentHashMap<String, Uri> URI_CACHE = new ConcurrentHashMap<>(Tables.values().length);
	static {
		// Runs once at class load and joins the content scheme, AUTHORITY, a slash and the table
		// name, so every Tables constant has an entry before uriFor can be called.
		for (Tables table : Tables.values()){
			String name = table.name();
			URI_CACHE.put(name, Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_SEPARATOR + name));
		}
	}

	/**
	 * Package-private, so only code in this package can create an instance and queue statements on
	 * it.
	 */
	DbScheme() {}

	/**
	 * Queues one create statement per table, five in all. Each chain ends with a ...Def(name,
	 * true) call, which closes the list with ');' instead of a comma, so moving a column to the
	 * end means changing which call passes true. FRIENDS yields: create table if not exists
	 * FRIENDS (_id integer primary key autoincrement,  user TEXT not null, username TEXT not null,
	 * photo_url TEXT not null);
	 */
	private void addCreateStatements() {
		statements.add(createTableStart(Tables.TACTICS_TRAINER) +
				longColumnEnd(DbScheme.ID) +
				longColumnEnd(DbScheme.SECONDS_SPENT) +
				intColumnEnd(DbScheme.ATTEMPT_COUNT) +
				intColumnEnd(DbScheme.PASSED_COUNT) +
				intColumnEnd(DbScheme.IS_MY_TURN) +
				intColumnEnd(DbScheme.RATING) +
				intColumnEnd(DbScheme.STOP) +
				intColumnEnd(DbScheme.COMPLETED) +
				intColumnEnd(DbScheme.HINT_WAS_USED) +
				intColumnEnd(DbScheme.WAS_SHOWED) +
				intColumnEnd(DbScheme.IS_RETRY) +
				textColumnEnd(DbScheme.FEN) +
				textColumnEnd(DbScheme.MOVE_LIST) +
				textColumnEnd(DbScheme.USER) +
				textColumnDef(DbScheme.AVG_SECONDS, true));
		statements.add(createTableStart(Tables.TACTICS_RATING_INFO) +
				textColumnEnd(USER) +
				longColumnEnd(ID) +
				textColumnEnd(SCORE) +
				intColumnEnd(STARS) +
				intColumnEnd(USER_RATING_CHANGE) +
				intColumnEnd(USER_RATING) +
				intColumnEnd(PROBLEM_RATING_CHANGE) +
				intColumnDef(PROBLEM_RATING, true));
		statements.add(createTableStart(Tables.DAILY_CURRENT_GAMES) +
				textColumnEnd(USER) +
				longColumnEnd(ID) +
				intColumnEnd(IS_FINISHED) +
				intColumnEnd(RATED) +
				intColumnEnd(I_PLAY_AS) +
				intColumnEnd(GAME_TYPE) +
				intColumnEnd(DAYS_PER_MOVE) +
				textColumnEnd(FEN) +
				longColumnEnd(TIMESTAMP) +
				longColumnEnd(GAME_START_TIME) +
				textColumnEnd(GAME_NAME) +
				textColumnEnd(LAST_MOVE_FROM_SQUARE) +
				textColumnEnd(LAST_MOVE_TO_SQUARE) +
				intColumnEnd(IS_OPPONENT_ONLINE) +
				intColumnEnd(HAS_NEW_MESSAGE) +
				textColumnEnd(WHITE_USERNAME) +
				textColumnEnd(BLACK_USERNAME) +
				intColumnEnd(WHITE_RATING) +
				intColumnEnd(BLACK_RATING) +
                intColumnEnd(WHITE_PREMIUM_STATUS) +
                intColumnEnd(BLACK_PREMIUM_STATUS) +
                intColumnEnd(WHITE_USER_COUNTRY) +
                intColumnEnd(BLACK_USER_COUNTRY) +
                longColumnEnd(WHITE_LEVEL_ID) +
                longColumnEnd(BLACK_LEVEL_ID) +
				textColumnEnd(WHITE_AVATAR) +
				textColumnEnd(BLACK_AVATAR) +
				intColumnEnd(TIME_REMAINING) +
				textColumnEnd(FEN_START_POSITION) +
				textColumnEnd(MOVE_LIST) +
				intColumnEnd(OPPONENT_OFFERED_DRAW) +
				intColumnEnd(IS_TOURNAMENT_GAME) +
				intColumnEnd(IS_OPPONENT_ON_VACATION) +
				intColumnDef(IS_MY_TURN, true));
		statements.add(createTableStart(Tables.DAILY_FINISHED_GAMES) +
				textColumnEnd(USER) +
				longColumnEnd(ID) +
				intColumnEnd(IS_FINISHED) +
				intColumnEnd(RATED) +
				intColumnEnd(I_PLAY_AS) +
				intColumnEnd(GAME_TYPE) +
				intColumnEnd(DAYS_PER_MOVE) +
				textColumnEnd(FEN) +
				longColumnEnd(TIMESTAMP) +
				longColumnEnd(GAME_START_TIME) +
				textColumnEnd(GAME_NAME) +
				textColumnEnd(LAST_MOVE_FROM_SQUARE) +
				textColumnEnd(LAST_MOVE_TO_SQUARE) +
				intColumnEnd(IS_OPPONENT_ONLINE) +
				intColumnEnd(HAS_NEW_MESSAGE) +
				textColumnEnd(WHITE_USERNAME) +
				textColumnEnd(BLACK_USERNAME) +
				textColumnEnd(WHITE_AVATAR) +
				textColumnEnd(BLACK_AVATAR) +
				intColumnEnd(WHITE_RATING) +
				intColumnEnd(BLACK_RATING) +
                intColumnEnd(WHITE_PREMIUM_STATUS) +
                intColumnEnd(BLACK_PREMIUM_STATUS) +
                intColumnEnd(WHITE_USER_COUNTRY) +
                intColumnEnd(BLACK_USER_COUNTRY) +
				intColumnEnd(TIME_REMAINING) +
				textColumnEnd(GAME_TIME_CLASS) +
				textColumnEnd(FEN_START_POSITION) +
				textColumnEnd(MOVE_LIST) +
				textColumnEnd(RESULT_MESSAGE_UNUSED) +
				intColumnEnd(IS_TOURNAMENT_GAME) +
				intColumnEnd(IS_OPPONENT_ON_VACATION) +
				intColumnDef(GAME_SCORE, true));
		statements.add(createTableStart(Tables.FRIENDS) +
				textColumnEnd(USER) +
				textColumnEnd(USERNAME) +
				textColumnDef(PHOTO_URL, true));
	}

	/**
	 * Returns the prefix up to and including the _id definition, e.g. 'create table if not exists
	 * FRIENDS (_id integer primary key autoincrement, '.
	 */
	private String createTableStart(Tables table){
		return CREATE_TABLE_PREFIX + tableName(table) + ID_COLUMN_DEFINITION;
	}

	/**
	 * Queues a drop of NAME_backup. 'if exists' keeps it from failing when no backup was made.
	 */
	private void addDropBackupStatement(Tables table) {
		statements.add(dropTableSql(backupTableName(table.toString())));
	}

	private static String dropTableSql(String tableName) {
		return DROP_TABLE_IF_EXISTS + tableName;
	}

	private String fromTableClause(String name){
		return SPACE + FROM_TABLE + name;
	}


	private static String backupTableName(String tableName) {
		return tableName + BACKUP_SUFFIX;
	}

	/**
	 * Indexing values() by the constant's own ordinal gives back the same constant, so this
	 * returns its enum name, e.g. DAILY_CURRENT_GAMES.
	 */
	private String tableName(Tables table){
		return Tables.values()[table.ordinal()].toString();
	}

	/**
	 * Every constant was added to the cache by the static block, so any non-null table finds its
	 * URI. A null table throws NullPointerException at table.name().
	 */
	public static Uri uriFor(Tables table){
		return uriForName(table.name());
	}

	/**
	 * ConcurrentHashMap.get returns null for a name that is not cached and throws
	 * NullPointerException for a null name.
	 */
	private static Uri uriForName(String name){
		return URI_CACHE.get(name);
	}

	/**
	 * Produces 'insert into DEST select * from SRC'. select * copies by column position, so it
	 * fits only when the backup and the new table have the same column count in the same order.
	 */
	private String copyIntoTableSql(String srcBackupTable, String destTable) {
		return INSERT_INTO_PREFIX + destTable + SPACE + SELECT_ALL_FROM + srcBackupTable;
	}

	private String insertSelectIdSql(String fromTableName) {
		return INSERT_INTO_PREFIX + fromTableName + SPACE + SELECT_ID;
	}

	/**
	 * Produces 'alter table X rename to X_backup', which keeps the data under the name that
	 * restoreAllFromBackup and dropBackupTables later use.
	 */
	private String renameToBackupSql(String tableName) {
		return ALTER_TABLE + tableName + SPACE + RENAME_TO + backupTableName(tableName);
	}

	/**
	 * Queues the changes that move the schema up to exactly upgradedVersion. upgrade calls it once
	 * per version in ascending order, so each case may assume the earlier ones already ran.
	 * Versions 14, 15 and 18 need no statements. Any other version without a case hands a
	 * ChessException naming it to throwAsRuntime.
	 */
	private void upgradeStep(int upgradedVersion){
		switch (upgradedVersion){
			case 13:
				// clean up all old changes, if any and recreate db in new format
				dropAllTables();
				// Creation is queued after the drops because 'if not exists' would otherwise keep
				// any old table layout.
				createTables();
				break;
			case 14:
			case 15:
			case 18:
				break;
			case 16:
				// SQLite requires a non-null default when a not null column is added to a table
				// that may already hold rows, so existing rows get stars = 0. The SQL reads: alter
				// table TACTICS_RATING_INFO add column  stars INT not null default 0
				statements.add(addColumnPrefix(Tables.TACTICS_RATING_INFO) + intColumnWithDefault(STARS, 0));
				break;
			case 17:
				// SQLite adds one column per ALTER TABLE, hence two statements. Both columns
				// default to 0 for existing rows.
				statements.add(addColumnPrefix(Tables.DAILY_CURRENT_GAMES) + longColumnWithDefault(WHITE_LEVEL_ID, 0));
				statements.add(addColumnPrefix(Tables.DAILY_CURRENT_GAMES) + longColumnWithDefault(BLACK_LEVEL_ID, 0));
				break;
            case 19:
                // This table is not in Tables, so it is dropped by its literal name. 'if exists'
                // lets the step pass on databases that never had it.
                statements.add(dropTableSql("VIDEO_VIEWED"));
                break;
            case 20:
                statements.add(dropTableSql("LESSONS_CATEGORIES"));
                statements.add(dropTableSql("LESSONS_COURSE_LIST"));
                statements.add(dropTableSql("LESSONS_COURSES"));
                statements.add(dropTableSql("LESSONS_LESSONS_INFO"));
                statements.add(dropTableSql("LESSONS_QUESTIONS"));
                statements.add(dropTableSql("LESSONS_POSITIONS"));
                statements.add(dropTableSql("LESSONS_POSITION_MOVES"));
                statements.add(dropTableSql("LESSONS_LEVELS"));
                break;
			default:
				new ChessException("Upgrade to db version " + upgradedVersion + " is not implemented").throwAsRuntime();
				break;
		}
	}

    /**
     * Gives ' name INT not null' with a leading space. The with-default variants build on it by
     * appending ' default N'.
     */
    private String intColumn(String columnName){
        return SPACE + columnName + INT_NOT_NULL;
    }

    /**
     * For example, intColumnWithDefault("stars", 0) gives ' stars INT not null default 0'.
     */
    private String intColumnWithDefault(String columnName, int value){
        return intColumn(columnName) + DEFAULT_CLAUSE + value;
    }

    private String intColumnNullable(String columnName) {
        return SPACE + columnName + INT_TYPE;
    }

    private String longColumn(String columnName){
        return SPACE + columnName + LONG_NOT_NULL;
    }

	private String longColumnWithDefault(String columnName, long value){
		return longColumn(columnName) + DEFAULT_CLAUSE + value;
	}

	private String longColumnNullable(String columnName) {
		return SPACE + columnName + LONG_TYPE;
	}

	private String textColumn(String columnName){
        return SPACE + columnName + TEXT_NOT_NULL;
    }

    private String textColumnNullable(String columnName) {
        return SPACE + columnName + TEXT_TYPE;
    }

    private String intColumnEnd(String columnName){
        return intColumnDef(columnName, false);
    }

    /**
     * The flag picks the terminator: true closes the create statement with ');', false leaves a
     * comma for the next column. Every ...Def builder below follows the same rule.
     */
    private String intColumnDef(String columnName, boolean last){
        return intColumn(columnName) + (last ? CLOSE_PAREN_SEMICOLON : COMMA);
    }

    private String intColumnDefEnd(String columnName, int value){
		return intColumnDefTerminated(columnName, value, false);
	}

    /**
     * Same terminator rule, applied after the default clause, e.g. ' stars INT not null default
     * 0,'.
     */
    private String intColumnDefTerminated(String columnName, int value, boolean terminate){
        return intColumnWithDefault(columnName, value) + (terminate ? CLOSE_PAREN_SEMICOLON : COMMA);
    }

    private String nullableIntColumnEnd(String columnName) {
        return nullableIntColumnDef(columnName, false);
    }

    private String nullableIntColumnDef(String columnName, boolean terminate){
        return intColumnNullable(columnName) + (terminate ? CLOSE_PAREN_SEMICOLON : COMMA);
    }

	private String longColumnEnd(String columnName){
		return longColumnDef(columnName, false);
	}

	private String longColumnDef(String columnName, boolean terminate){
		return longColumn(columnName) + (terminate ? CLOSE_PAREN_SEMICOLON : COMMA);
	}

	private String nullableLongColumnEnd(String columnName) {
		return nullableLongColumnDef(columnName, false);
	}

	private String nullableLongColumnDef(String columnName, boolean terminate){
		return longColumnNullable(columnName) + (terminate ? CLOSE_PAREN_SEMICOLON : COMMA);
	}

	private String textColumnEnd(String columnName){
        return textColumnDef(columnName, false);
    }

    private String textColumnDef(String columnName, boolean terminate){
        return textColumn(columnName) + (terminate ? CLOSE_PAREN_SEMICOLON : COMMA);
    }

    private String nullableTextColumnEnd(String columnName) {
        return nullableTextColumnDef(columnName, false);
    }

    private String nullableTextColumnDef(String columnName, boolean terminate){
        return textColumnNullable(columnName) + (terminate ? CLOSE_PAREN_SEMICOLON : COMMA);
    }

	private String commaSeparated(String columnName) {
		return COMMA + columnName;
	}

	/**
	 * Returns 'alter table NAME add column ' ending in a space. The column fragment appended after
	 * it brings its own leading space.
	 */
	private String addColumnPrefix(Tables table) {
		return ALTER_TABLE + tableName(table) + SPACE + ADD_COLUMN;
	}

	private void addRenameToBackup(Tables table) {
		statements.add(renameToBackupSql(table.toString()));
	}

	/**
	 * Queues one copy per table, from NAME_backup into NAME. When these run, both tables must
	 * already exist, so the renames and createTables have to be queued before this.
	 */
	public void restoreAllFromBackup(){
		for (int i = 0; i < Tables.values().length; i++){
			String tableName = tableName(Tables.values()[i]);
			statements.add(copyIntoTableSql(backupTableName(tableName), tableName));
		}
	}

	public void createTables(){
		addCreateStatements();
	}

	/**
	 * Queues a drop of each backup table, in enum order.
	 */
	public void dropBackupTables(){
		for (int i = 0; i < Tables.values().length; i++){
			addDropBackupStatement(Tables.values()[i]);
		}
	}

	/**
	 * Queues a drop of each table listed in Tables. Tables outside the enum are untouched.
	 */
	public void dropAllTables(){
		for (int i = 0; i < Tables.values().length; i++){
			statements.add(dropTableSql(Tables.values()[i].toString()));
		}
	}

	/**
	 * Runs the queued statements in insertion order, one execSQL each, so a create must be queued
	 * before anything that copies into or alters that table. If execSQL throws, the loop stops and
	 * the statements already run are not undone here.
	 */
	public void executeStatements(SQLiteDatabase sqLiteDatabase) {
		for (String statement : statements) {
			sqLiteDatabase.execSQL(statement);
		}
	}

	/**
	 * Queues what moves the schema from oldVersion to newVersion. Below 13, every table is dropped
	 * and recreated, and the old data is lost. From 13 on, each version after oldVersion up to
	 * newVersion gets its own step. For example, 15 to 20 runs step 16 (stars column), 17 (two
	 * level id columns), 18 (nothing), and 19 and 20 (drops). An oldVersion of 20 or more is
	 * refused, and a newVersion above 20 reaches upgradeStep's default case.
	 */
	public void upgrade(int oldVersion, int newVersion) {
		if (oldVersion < LATEST_VERSION) {
			boolean hasDataToBeMigrated = oldVersion >= VERSION_13_BASE;
			if (!hasDataToBeMigrated) {
				dropAllTables();
				createTables();
			} else {
				for (int upgradedVersion = oldVersion + 1; upgradedVersion <= newVersion; upgradedVersion++) {
					upgradeStep(upgradedVersion);
				}
			}
		} else {
			new ChessException("Trying to upgrade from actual db scheme version oldVersion = " + oldVersion + " (current = " + LATEST_VERSION + ")").throwAsRuntime();
		}
	}

	/**
	 * Queues a rename of each table to its backup name, in enum order.
	 */
	public void renameAllToBackup(){
		for (int i = 0; i < Tables.values().length; i++){
			addRenameToBackup(Tables.values()[i]);
		}
	}
}
