/*
 * Defines the SkillType protobuf enum, with 73 constants carrying wire values 0 through 72, and
 * its Wire adapter. Each constant stores its numeric wire value. The adapter turns incoming
 * integers back into constants through an explicit lookup table. Decoding a number outside that
 * table yields no constant, and callers such as SkillsPosition catch that case and keep the raw
 * number. A new skill needs both a new constant and a matching branch in fromValue, or it will not
 * decode.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class SkillType(
    override val `value`: Int
) : WireEnum {
  /**
   * Value 0 is the proto3 default and is passed to the adapter as the identity value, so an unset
   * skill reads as SKILL_UNSPECIFIED.
   */
  SKILL_UNSPECIFIED(0),

  SKILL_CAPTURE(1),

  SKILL_CHECK(2),

  SKILL_CASTLE(3),

  SKILL_CHECKMATE(4),

  SKILL_FREE_PIECE(5),

  SKILL_DEFEND_PIECE(6),

  SKILL_RETREAT(7),

  SKILL_DEVELOPS_PIECE(8),

  SKILL_PAWNS_IN_CENTER(9),

  SKILL_STRIKES_AT_CENTER(10),

  SKILL_CONNECT_ROOKS(11),

  SKILL_COMPLETE_DEVELOPMENT(12),

  SKILL_ONE_BOOK_MOVE(13),

  SKILL_TWO_BOOK_MOVES(14),

  SKILL_THREE_BOOK_MOVES(15),

  SKILL_FOUR_BOOK_MOVES(16),

  SKILL_FIANCHETTO(17),

  SKILL_RECAPTURE(18),

  SKILL_WINNING_CAPTURE(19),

  SKILL_BLOCKS_ATTACK(20),

  SKILL_FORK(21),

  SKILL_PIN(22),

  SKILL_DEFEND_CHECKMATE(23),

  SKILL_ABSOLUTE_PIN(24),

  SKILL_DISCOVERED_ATTACK(25),

  SKILL_KNIGHT_FORK(26),

  SKILL_SKEWER(27),

  SKILL_ATTACKING_PINNED_PIECE(28),

  SKILL_TRAPPED_PIECE(29),

  SKILL_REMOVES_DEFENDER(30),

  SKILL_ROYAL_FORK(31),

  SKILL_DISCOVERED_CHECK(32),

  SKILL_COUNTER_THREAT(33),

  SKILL_DEFEND_TACTIC(34),

  SKILL_EXPLOITS_PIN(35),

  SKILL_DOUBLE_CHECK(36),

  SKILL_BRILLIANT_SACRIFICE(37),

  SKILL_QUEEN_SACRIFICE(38),

  SKILL_EQUAL_TRADE(39),

  SKILL_POWERFUL_BISHOP(40),

  SKILL_ROOK_TO_OPEN_FILE(41),

  SKILL_KICK(42),

  SKILL_OUTPOST(43),

  SKILL_TRADING_TO_SIMPLIFY(44),

  SKILL_DOUBLE_ROOKS(45),

  SKILL_CREATES_BATTERY(46),

  SKILL_PREVENT_CASTLING(47),

  SKILL_WINS_TEMPO(48),

  SKILL_AVOIDS_TRADE(49),

  SKILL_DEVELOP_WITH_TEMPO(50),

  SKILL_DAMAGES_OPPONENT_PAWN_STRUCTURE(51),

  SKILL_EN_PASSANT(52),

  SKILL_IMPROVES_PAWN_STRUCTURE(53),

  SKILL_PAWN_STORM(54),

  SKILL_PROMOTION(55),

  SKILL_LADDER_MATE(56),

  SKILL_BACKRANK_MATE(57),

  SKILL_PUSHES_PASSED_PAWN(58),

  SKILL_QUEEN_CHECKMATE(59),

  SKILL_ROOK_CHECKMATE(60),

  SKILL_MAKES_PASSED_PAWN(61),

  SKILL_ACTIVATE_KING(62),

  SKILL_ROOK_TO_SEVENTH(63),

  SKILL_ROOK_BEHIND_OWN_PASSED_PAWN(64),

  SKILL_OPPOSITION(65),

  SKILL_DOUBLED_ROOKS_ON_THE_SEVENTH(66),

  SKILL_ROOK_BEHIND_OPPOSING_PASSED_PAWN(67),

  SKILL_MAKES_PROTECTED_PASSED_PAWN(68),

  SKILL_KING_AND_PAWN_ENDGAMES(69),

  SKILL_QUEEN_ENDGAMES(70),

  SKILL_ROOK_ENDGAMES(71),

  SKILL_KNIGHT_AND_BISHOP_ENDGAMES(72),
  /**
   * The semicolon ends the constant list and is required before the companion object can follow.
   */
  ;

  companion object {
    /**
     * Exposes the adapter as a static field for Java callers, just as the message classes do with
     * their adapters.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<SkillType> = object : EnumAdapter<SkillType>(
      SkillType::class, 
      Syntax.PROTO_3,
      SKILL_UNSPECIFIED
    ) {
      // Maps a wire integer to its constant by explicit match. For example, 17 gives
      // SKILL_FIANCHETTO, while 73 or -1 gives null. When this returns null, Wire's enum adapter
      // reports the value as not found rather than guessing a constant. Each value equals the
      // constant's declaration position, but the lookup does not rely on that, so reordering
      // constants is harmless as long as each branch keeps the right number.
      override fun fromValue(`value`: Int): SkillType? = when (`value`) {
        0 -> SKILL_UNSPECIFIED
        1 -> SKILL_CAPTURE
        2 -> SKILL_CHECK
        3 -> SKILL_CASTLE
        4 -> SKILL_CHECKMATE
        5 -> SKILL_FREE_PIECE
        6 -> SKILL_DEFEND_PIECE
        7 -> SKILL_RETREAT
        8 -> SKILL_DEVELOPS_PIECE
        9 -> SKILL_PAWNS_IN_CENTER
        10 -> SKILL_STRIKES_AT_CENTER
        11 -> SKILL_CONNECT_ROOKS
        12 -> SKILL_COMPLETE_DEVELOPMENT
        13 -> SKILL_ONE_BOOK_MOVE
        14 -> SKILL_TWO_BOOK_MOVES
        15 -> SKILL_THREE_BOOK_MOVES
        16 -> SKILL_FOUR_BOOK_MOVES
        17 -> SKILL_FIANCHETTO
        18 -> SKILL_RECAPTURE
        19 -> SKILL_WINNING_CAPTURE
        20 -> SKILL_BLOCKS_ATTACK
        21 -> SKILL_FORK
        22 -> SKILL_PIN
        23 -> SKILL_DEFEND_CHECKMATE
        24 -> SKILL_ABSOLUTE_PIN
        25 -> SKILL_DISCOVERED_ATTACK
        26 -> SKILL_KNIGHT_FORK
        27 -> SKILL_SKEWER
        28 -> SKILL_ATTACKING_PINNED_PIECE
        29 -> SKILL_TRAPPED_PIECE
        30 -> SKILL_REMOVES_DEFENDER
        31 -> SKILL_ROYAL_FORK
        32 -> SKILL_DISCOVERED_CHECK
        33 -> SKILL_COUNTER_THREAT
        34 -> SKILL_DEFEND_TACTIC
        35 -> SKILL_EXPLOITS_PIN
        36 -> SKILL_DOUBLE_CHECK
        37 -> SKILL_BRILLIANT_SACRIFICE
        38 -> SKILL_QUEEN_SACRIFICE
        39 -> SKILL_EQUAL_TRADE
        40 -> SKILL_POWERFUL_BISHOP
        41 -> SKILL_ROOK_TO_OPEN_FILE
        42 -> SKILL_KICK
        43 -> SKILL_OUTPOST
        44 -> SKILL_TRADING_TO_SIMPLIFY
        45 -> SKILL_DOUBLE_ROOKS
        46 -> SKILL_CREATES_BATTERY
        47 -> SKILL_PREVENT_CASTLING
        48 -> SKILL_WINS_TEMPO
        49 -> SKILL_AVOIDS_TRADE
        50 -> SKILL_DEVELOP_WITH_TEMPO
        51 -> SKILL_DAMAGES_OPPONENT_PAWN_STRUCTURE
        52 -> SKILL_EN_PASSANT
        53 -> SKILL_IMPROVES_PAWN_STRUCTURE
        54 -> SKILL_PAWN_STORM
        55 -> SKILL_PROMOTION
        56 -> SKILL_LADDER_MATE
        57 -> SKILL_BACKRANK_MATE
        58 -> SKILL_PUSHES_PASSED_PAWN
        59 -> SKILL_QUEEN_CHECKMATE
        60 -> SKILL_ROOK_CHECKMATE
        61 -> SKILL_MAKES_PASSED_PAWN
        62 -> SKILL_ACTIVATE_KING
        63 -> SKILL_ROOK_TO_SEVENTH
        64 -> SKILL_ROOK_BEHIND_OWN_PASSED_PAWN
        65 -> SKILL_OPPOSITION
        66 -> SKILL_DOUBLED_ROOKS_ON_THE_SEVENTH
        67 -> SKILL_ROOK_BEHIND_OPPOSING_PASSED_PAWN
        68 -> SKILL_MAKES_PROTECTED_PASSED_PAWN
        69 -> SKILL_KING_AND_PAWN_ENDGAMES
        70 -> SKILL_QUEEN_ENDGAMES
        71 -> SKILL_ROOK_ENDGAMES
        72 -> SKILL_KNIGHT_AND_BISHOP_ENDGAMES
        else -> null
      }
    }
  }
}
