/*
 * Numbers the 64 board squares for proto3, counting along each rank from file a to h and then up
 * from rank 1 to rank 8, with 0 for an unset square; the adapter turns a wire number back into its
 * square.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class Square(
  public override val value: Int,
) : WireEnum {
  /**
   * 0 is the proto3 default value and is handed to EnumAdapter as the identity.
   */
  SQUARE_UNSPECIFIED(0),

  /**
   * Each value is (rank - 1) * 8 + file index + 1, with files a to h as 0 to 7; for E4 that is 3 *
   * 8 + 4 + 1 = 29.
   */
  SQUARE_A1(1),

  SQUARE_B1(2),

  SQUARE_C1(3),

  SQUARE_D1(4),

  SQUARE_E1(5),

  SQUARE_F1(6),

  SQUARE_G1(7),

  SQUARE_H1(8),

  SQUARE_A2(9),

  SQUARE_B2(10),

  SQUARE_C2(11),

  SQUARE_D2(12),

  SQUARE_E2(13),

  SQUARE_F2(14),

  SQUARE_G2(15),

  SQUARE_H2(16),

  SQUARE_A3(17),

  SQUARE_B3(18),

  SQUARE_C3(19),

  SQUARE_D3(20),

  SQUARE_E3(21),

  SQUARE_F3(22),

  SQUARE_G3(23),

  SQUARE_H3(24),

  SQUARE_A4(25),

  SQUARE_B4(26),

  SQUARE_C4(27),

  SQUARE_D4(28),

  SQUARE_E4(29),

  SQUARE_F4(30),

  SQUARE_G4(31),

  SQUARE_H4(32),

  SQUARE_A5(33),

  SQUARE_B5(34),

  SQUARE_C5(35),

  SQUARE_D5(36),

  SQUARE_E5(37),

  SQUARE_F5(38),

  SQUARE_G5(39),

  SQUARE_H5(40),

  SQUARE_A6(41),

  SQUARE_B6(42),

  SQUARE_C6(43),

  SQUARE_D6(44),

  SQUARE_E6(45),

  SQUARE_F6(46),

  SQUARE_G6(47),

  SQUARE_H6(48),

  SQUARE_A7(49),

  SQUARE_B7(50),

  SQUARE_C7(51),

  SQUARE_D7(52),

  SQUARE_E7(53),

  SQUARE_F7(54),

  SQUARE_G7(55),

  SQUARE_H7(56),

  /**
   * Rank 8 starts at 7 * 8 + 1 = 57, so A8 is 57 and H8 ends the range at 64.
   */
  SQUARE_A8(57),

  SQUARE_B8(58),

  SQUARE_C8(59),

  SQUARE_D8(60),

  SQUARE_E8(61),

  SQUARE_F8(62),

  SQUARE_G8(63),

  SQUARE_H8(64),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Square> = object : EnumAdapter<Square>(
      Square::class, 
      Syntax.PROTO_3, 
      SQUARE_UNSPECIFIED
    ) {
      // Maps a wire value to its square; unknown values give null
      override fun fromValue(value: Int): Square? = when (value) {
        // Each case must keep the same number as the constant's value above; a mismatch would
        // decode a number to a different square than the one it was encoded from.
        0 -> SQUARE_UNSPECIFIED
        1 -> SQUARE_A1
        2 -> SQUARE_B1
        3 -> SQUARE_C1
        4 -> SQUARE_D1
        5 -> SQUARE_E1
        6 -> SQUARE_F1
        7 -> SQUARE_G1
        8 -> SQUARE_H1
        9 -> SQUARE_A2
        10 -> SQUARE_B2
        11 -> SQUARE_C2
        12 -> SQUARE_D2
        13 -> SQUARE_E2
        14 -> SQUARE_F2
        15 -> SQUARE_G2
        16 -> SQUARE_H2
        17 -> SQUARE_A3
        18 -> SQUARE_B3
        19 -> SQUARE_C3
        20 -> SQUARE_D3
        21 -> SQUARE_E3
        22 -> SQUARE_F3
        23 -> SQUARE_G3
        24 -> SQUARE_H3
        25 -> SQUARE_A4
        26 -> SQUARE_B4
        27 -> SQUARE_C4
        28 -> SQUARE_D4
        29 -> SQUARE_E4
        30 -> SQUARE_F4
        31 -> SQUARE_G4
        32 -> SQUARE_H4
        33 -> SQUARE_A5
        34 -> SQUARE_B5
        35 -> SQUARE_C5
        36 -> SQUARE_D5
        37 -> SQUARE_E5
        38 -> SQUARE_F5
        39 -> SQUARE_G5
        40 -> SQUARE_H5
        41 -> SQUARE_A6
        42 -> SQUARE_B6
        43 -> SQUARE_C6
        44 -> SQUARE_D6
        45 -> SQUARE_E6
        46 -> SQUARE_F6
        47 -> SQUARE_G6
        48 -> SQUARE_H6
        49 -> SQUARE_A7
        50 -> SQUARE_B7
        51 -> SQUARE_C7
        52 -> SQUARE_D7
        53 -> SQUARE_E7
        54 -> SQUARE_F7
        55 -> SQUARE_G7
        56 -> SQUARE_H7
        57 -> SQUARE_A8
        58 -> SQUARE_B8
        59 -> SQUARE_C8
        60 -> SQUARE_D8
        61 -> SQUARE_E8
        62 -> SQUARE_F8
        63 -> SQUARE_G8
        // Numbers below 0 or above 64 fall through to null.
        64 -> SQUARE_H8
        else -> null
      }
    }
  }
}
