/*
 * Enumerates game sources as a proto3 enum. Each constant's value is its wire number, and
 * CHESSCOM_GAME_SOURCE_UNSPECIFIED (0) is the default for an absent field.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GameSource(
  override val `value`: Int
) : WireEnum {
  CHESSCOM_GAME_SOURCE_UNSPECIFIED(0),
  CHESSCOM_GAME_SOURCE_DAILY(1),
  CHESSCOM_GAME_SOURCE_LIVE(2),
  CHESSCOM_GAME_SOURCE_MASTER(3),
  CHESSCOM_GAME_SOURCE_PGN(4),
  CHESSCOM_GAME_SOURCE_VS_COMPUTER(5),
  CHESSCOM_GAME_SOURCE_VS_COACH(6),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameSource> = object : EnumAdapter<GameSource>(
      GameSource::class, Syntax.PROTO_3, GameSource.CHESSCOM_GAME_SOURCE_UNSPECIFIED
    ) {
      protected override fun fromValue(`value`: Int): GameSource? {
        // Any number outside 0 to 6, for example 7, gives null, and EnumAdapter then throws
        // EnumConstantNotFoundException so that a message decoder can keep the raw number as an
        // unknown field.
        when (value) {
          0 -> return CHESSCOM_GAME_SOURCE_UNSPECIFIED
          1 -> return CHESSCOM_GAME_SOURCE_DAILY
          2 -> return CHESSCOM_GAME_SOURCE_LIVE
          3 -> return CHESSCOM_GAME_SOURCE_MASTER
          4 -> return CHESSCOM_GAME_SOURCE_PGN
          5 -> return CHESSCOM_GAME_SOURCE_VS_COMPUTER
          6 -> return CHESSCOM_GAME_SOURCE_VS_COACH
          else -> return null
        }

      }
    }

  }
}
