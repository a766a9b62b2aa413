/*
 * Holds fixed text labels for analytics events as public string constants, one per user action,
 * screen or purchase option. There are no methods and no state. Callers read a field and pass its
 * string wherever an event name is wanted, so the string value, not the field name, is what other
 * code sees.
 */
package com.cydario.statics;

/**
 * Values mix spaces, capitals, underscores and hyphens exactly as written. Two strings that differ
 * only in case or spacing are different labels, so edit a value only if every user of that label
 * should change with it.
 */
public class AnalyticsEvents {

  /**
   * PLAY_FRIEND and PLAY_COMP are separate labels from PLAY_VS_FRIEND and NEW_GAME_VS_COMPUTER
   * further down; their texts differ, so swapping one constant for the other changes which label a
   * caller passes.
   */
  public static final String PLAY_FRIEND = "Play Friend";

  public static final String PLAY_COMP = "Play Comp";

  public static final String WATCH_TOP_GAME = "Watch Top Game";

  public static final String TOURNAMENTS = "Tournaments";

  public static final String TAP_CHALLENGE = "Tap Challenge";

  public static final String DAILY_CHALLENGE = "Daily Challenge";

  public static final String LIVE_CHALLENGE = "Live Challenge";

  public static final String PLAY_VS_RANDOM = "Play vs Random";

  public static final String PLAY_VS_FRIEND = "Play vs Friend";

  public static final String CREATE_DAILY_CHALLENGE = "Create Daily Challenge";

  public static final String CREATE_LIVE_CHALLENGE = "Create Live Challenge";

  public static final String COMP_THINK = "Comp Think";

  public static final String PUZZLE_PROBLEM = "Puzzle Problem";

  public static final String TACTICS_LIMIT = "Tactics Limit";

  public static final String FROM_TACTICS = "From Tactics";

  public static final String VIDEO_AD_TACTICS = "Video Ad - Tactics";

  public static final String NEXT_TACTIC = "Next Tactic";

  public static final String PLAY_OFFLINE_TACTIC = "Play offline Tactic";

  public static final String HINT = "Hint";

  /**
   * TACTIC, TACTICS and TACTICS_LIMIT are three distinct strings, so a singular or plural slip
   * picks a different label.
   */
  public static final String TACTIC = "Tactic";

  public static final String ANSWER = "Answer";

  public static final String PERFORMANCE = "Performance";

  public static final String TOP_ARTICLE = "Top Article";

  public static final String DIAGRAM = "Diagram";

  public static final String ARTICLE = "Article";

  public static final String NEW_TOPIC = "New Topic";

  public static final String FB_LOGIN = "FB Login";

  public static final String SEARCH = "Search";

  public static final String PASSWORD_LOGIN = "Password Login";
  public static final String FORUM = "Forum";

  public static final String NEW_GAME_VS_COMPUTER = "New Game VS Computer";

  public static final String RECENT_TACTIC_PROBLEM = "Recent Tactic Problem";

  public static final String PASS_AND_PLAY = "Pass & Play";

  public static final String LIBRARY = "Library";

  public static final String WHAT_IS_SITE = "What is Example Site";

  public static final String VIA_SHARE = "via Share";

  public static final String WELCOME_GAME_OVER = "Welcome game over";

  public static final String VIA_FACEBOOK = "via Facebook";

  /**
   * The AWG_ entries carry that prefix inside the string itself, and they are interleaved with
   * unrelated constants, so the order of the fields carries no grouping.
   */
  public static final String AWG_PLAY_ONLINE = "AWG_Play Online";

  public static final String BY_EMAIL = "by email";

  public static final String AWG_CHALLENGE_FRIEND = "AWG_Challenge Friend";

  public static final String BY_USERNAME = "by username";

  public static final String AWG_TACTICS_AND_PUZZLE = "AWG_Tactics and Puzzle";

  /**
   * Gold, Platinum and Diamond each have a Year and a Month label. Keep the pairs in step when a
   * tier is added or renamed.
   */
  public static final String GOLD_YEAR = "Gold Year";

  public static final String AWG_LESSONS = "AWG_Lessons";

  public static final String GOLD_MONTH = "Gold Month";

  public static final String AWG_VIDEOS = "AWG_Videos";

  public static final String PLATINUM_YEAR = "Platinum Year";

  public static final String NEW_ACCOUNT_CREATED = "New Account Created";

  public static final String PLATINUM_MONTH = "Platinum Month";

  public static final String PUZZLE_FROM_HOME = "Puzzle From Home";

  public static final String DIAMOND_YEAR = "Diamond Year";

  public static final String TACTIC_FROM_HOME = "Tactic From Home";

  public static final String DIAMOND_MONTH = "Diamond Month";

  public static final String LESSON_FROM_HOME = "Lesson From Home";

  /**
   * Unlike its neighbours, this value is lower case and hyphenated, so any match by text must use
   * that exact form.
   */
  public static final String MOVE_BLOCKED_THREAD_DEBUG = "move-blocked-thread-debug";

  public static final String VIDEO_FROM_HOME = "Video From Home";

  public static final String DONE = "Done";

  public static final String PAWN_HAND = "Pawn-hand";
  public static final String FAIL = "Fail";
  public static final String NOTIFICATIONS = "Notifications";
  public static final String INTERSTITIAL = "Interstitial";
  public static final String TACTICS = "Tactics";
  public static final String CLOCK = "Clock";
  /**
   * The underscore between Daily and New Game is part of the value.
   */
  public static final String DAILY_NEW_GAME = "Daily_New Game";
  public static final String FLIP_BOARD = "Flip Board";
  public static final String BOOK = "Book";
  public static final String DAILY_MOVE = "Daily Move";
  public static final String LIVE_MOVE = "Live Move";
  public static final String OPPONENT_AVATAR = "Opponent Avatar";

}
