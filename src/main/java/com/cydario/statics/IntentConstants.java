/*
 * Gathers the action strings used for intents, grouped as move updates, notifications, background
 * work and stats. Only constants are defined here, so a sender and a receiver that use the same
 * field agree on the action text.
 */
package com.cydario.statics;

public class IntentConstants {
    /**
     * Only these first three use the com.cydario. prefix; the rest use com.dorvolio. Keep each value
     * exactly as is rather than aligning the prefixes.
     */
    public static final String USER_MOVE_UPDATE_ACTION = "com.cydario.user_move_update";
    public static final String BOARD_UPDATE_ACTION = "com.cydario.board_update";
    public static final String UPGRADE_REMIND_ACTION = "com.cydario.upgrade_remind";

    //NOTIFICATION
    public static final String USER_MOVE_UPDATE_NOTIFICATION_ACTION = "com.dorvolio.user_move_update_notification" ;
    /**
     * Each notification action is a separate string. An intent filter matches the action text
     * exactly, so a receiver registered for one of them does not get the others, and a new
     * notification kind needs its own constant.
     */
    public static final String GAME_OVER_NOTIFICATION_ACTION = "com.dorvolio.game_over_notification";
    public static final String NEW_CHALLENGE_NOTIFICATION_ACTION = "com.dorvolio.new_challenge_notification";
    public static final String NEW_GAME_NOTIFICATION_ACTION = "com.dorvolio.new_game_notification";
    public static final String FRIEND_REQUEST_NOTIFICATION_ACTION = "com.dorvolio.friend_request_notification";
    public static final String CHAT_MESSAGE_NOTIFICATION_ACTION = "com.dorvolio.chat_message_notification";
    public static final String MESSAGE_NOTIFICATION_ACTION = "com.dorvolio.message_notification";


    public static final String LIVE_CHESS_GAME_ACTION = "com.dorvolio.live_chess_game";


    //BACKGROUND
    public static final String BACKGROUND_UPDATE_ACTION = "com.dorvolio.background_update";
    /**
     * UPDATE_PIECES_AND_BOARD_ACTION and BACKGROUND_LOADED_ACTION are values distinct from
     * BACKGROUND_UPDATE_ACTION and from BOARD_UPDATE_ACTION above, even though their names
     * overlap.
     */
    public static final String UPDATE_PIECES_AND_BOARD_ACTION = "com.dorvolio.update_pieces_and_board";
    public static final String BACKGROUND_LOADED_ACTION =  "com.dorvolio.background_loaded";

    public static final String START_LIVE_GAME_ACTION =  "com.dorvolio.start_live_game";

    // STATS
    public static final String STATS_SAVED_ACTION =  "com.dorvolio.stats_saved";
}
