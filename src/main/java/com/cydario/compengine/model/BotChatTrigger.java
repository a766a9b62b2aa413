/*
 * Fixed set of trigger constants, each paired with a lower-case snake_case label. getLabel returns
 * that text, and getEntries returns all constants as an immutable list in declaration order.
 */
package com.cydario.compengine.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BotChatTrigger {
  BishopEndgame("bishop_endgame"),
  ComputerCapturesQueen("computer_captures_queen"),
  ComputerDraws("computer_draws"),
  ComputerGivesCheck("computer_gives_check"),
  ComputerHasMateInX("computer_has_mate_in_x"),
  ComputerIsLosing("computer_is_losing"),
  ComputerIsWining("computer_is_wining"),
  ComputerLoses("computer_loses"),
  ComputerPromotes("computer_promotes"),
  ComputerWins("computer_wins"),
  FirstCapture("first_capture"),
  GameReachedMove100("game_reached_move_100"),
  GameReachedMove40("game_reached_move_40"),
  Greeting("greeting"),
  KnightEndgame("knight_endgame"),
  MajorPieceEndgame("major_piece_endgame"),
  MinorPieceEndgame("minor_piece_endgame"),
  OpeningC4English("opening_c4_english"),
  OpeningD4("opening_d4"),
  OpeningD4D5QueensGambit("opening_d4_d5_queens_gambit"),
  OpeningD4Nf6Indian("opening_d4_nf6_indian"),
  OpeningE4("opening_e4"),
  OpeningE4C5Sicilian("opening_e4_c5_sicilian"),
  OpeningE4C6CaroKann("opening_e4_c6_caro_kann"),
  OpeningE4E5KingsPawn("opening_e4_e5_kings_pawn"),
  OpeningE4E6French("opening_e4_e6_french"),
  OpeningNf3("opening_nf3"),
  OpeningOther("opening_other"),
  PawnEndgame("pawn_endgame"),
  PlayerCapturesQueen("player_captures_queen"),
  PlayerGivesCheck("player_gives_check"),
  PlayerHasMateInX("player_has_mate_in_x"),
  PlayerMakesAPin("player_makes_a_pin"),
  PlayerMovesFPawnInFirst15Moves("player_moves_f_pawn_in_first_15_moves"),
  PlayerMovesKnightToTheEndOfTheBoard("player_moves_knight_to_the_end_of_the_board"),
  PlayerPromotes("player_promotes"),
  PlayerTradesRooksOrQueens("player_trades_rooks_or_queens"),
  QueenEndgame("queen_endgame"),
  Random("random"),
  RematchIfUserHasPlayedBefore("rematch_if_user_has_played_before"),
  RookEndgame("rook_endgame"),
  /**
   * These two constants break the pattern of labels spelled from the constant name, because their
   * labels drop the ComputerIs part. Code that maps labels to constants must go through getLabel
   * rather than convert names.
   */
  ComputerIsThreatened("threatened"),
  ComputerIsThreatening("threatening"),
  UserSpendsMoreThan15SecondsOnAMove("user_spends_more_than_15_seconds_on_a_move"),
  UserSpendsMoreThan1MinuteOnAMove("user_spends_more_than_1_minute_on_a_move"),
  UserSpendsMoreThan3MinutesOnAMove("user_spends_more_than_3_minutes_on_a_move"),;

  @NotNull
  private final String label;

  /**
   * Built once at class load from values(), so every getEntries call returns the same instance
   * instead of the fresh array copy that values() makes.
   */
  private static final EnumEntries<BotChatTrigger> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<BotChatTrigger> getEntries() {
    return $ENTRIES;
  }

  /**
   * Each label here is distinct, so one label identifies one constant.
   */
  BotChatTrigger(String label) {
    this.label = label;
  }

  @NotNull
  public final String getLabel() {
    return this.label;
  }
}
