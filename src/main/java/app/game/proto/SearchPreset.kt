/*
 * Defines seven constants numbered 0 to 6 and maps numbers back to them, with the companion
 * ADAPTER reading and writing them as proto3 enum values whose default is
 * SEARCH_PRESET_UNSPECIFIED.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class SearchPreset(
    override val `value`: Int,
) : WireEnum {
  SEARCH_PRESET_UNSPECIFIED(value = 0),
  SEARCH_PRESET_PLAY_BOT_STANDARD(value = 1),
  SEARCH_PRESET_PLAY_BOT_FAST(value = 2),
  SEARCH_PRESET_GAME_REVIEW_FAST(value = 3),
  SEARCH_PRESET_GAME_REVIEW_STANDARD(value = 4),
  SEARCH_PRESET_GAME_REVIEW_DEEP(value = 5),
  SEARCH_PRESET_GAME_REVIEW_MAXIMUM(value = 6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SearchPreset> = object : EnumAdapter<SearchPreset>(
      SearchPreset::class, 
      Syntax.PROTO_3, 
      SEARCH_PRESET_UNSPECIFIED
    ) {
      // Delegates to the companion fromValue; a null result there makes decoding throw
      // EnumConstantNotFoundException.
      public override fun fromValue(`value`: Int): SearchPreset? = SearchPreset.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): SearchPreset? = when (value) {
      0 -> SEARCH_PRESET_UNSPECIFIED
      1 -> SEARCH_PRESET_PLAY_BOT_STANDARD
      2 -> SEARCH_PRESET_PLAY_BOT_FAST
      3 -> SEARCH_PRESET_GAME_REVIEW_FAST
      4 -> SEARCH_PRESET_GAME_REVIEW_STANDARD
      5 -> SEARCH_PRESET_GAME_REVIEW_DEEP
      6 -> SEARCH_PRESET_GAME_REVIEW_MAXIMUM
      else -> null
    }
  }
}
