/*
 * Lists client platforms with their proto3 integer codes and provides a Wire adapter that maps
 * wire integers back to these constants.
 */
package app.api.errors

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ClientPlatform(
  override val `value`: Int
) : WireEnum {
  /**
   * Each number is the value sent on the wire. Changing or reusing a number changes how existing
   * data decodes.
   */
  CLIENT_UNSPECIFIED(0),
  CLIENT_WEB(1),
  CLIENT_ANDROID(2),
  CLIENT_IOS(3),
  CLIENT_LC(4),
  CLIENT_RCN(5),
  CLIENT_EVENTS(6),
  CLIENT_INSIGHTS(7),
  CLIENT_STATS(8),
  CLIENT_COACH_ASSET_UPDATER(9),
  CLIENT_EVAL_CACHE_GENERATOR(10),
  CLIENT_DEVELOPER(11),
  CLIENT_PUZZLE_GEN(12),
  CLIENT_TEXT_AUDIO(13),
  CLIENT_CYDARIO_WEB(14),
  CLIENT_CYDARIO_IOS(15),
  CLIENT_CYDARIO_ANDROID(16),
  CLIENT_TRAIN(17),
  ;

  public companion object {
    /**
     * CLIENT_UNSPECIFIED, code 0, is the proto3 default value for this enum.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ClientPlatform> = object :
        EnumAdapter<ClientPlatform>(
        ClientPlatform::class, 
        Syntax.PROTO_3, 
        CLIENT_UNSPECIFIED
    ) {
      public override fun fromValue(`value`: Int): ClientPlatform? =
          ClientPlatform.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ClientPlatform? = when (value) {
      0 -> CLIENT_UNSPECIFIED
      1 -> CLIENT_WEB
      2 -> CLIENT_ANDROID
      3 -> CLIENT_IOS
      4 -> CLIENT_LC
      5 -> CLIENT_RCN
      6 -> CLIENT_EVENTS
      7 -> CLIENT_INSIGHTS
      8 -> CLIENT_STATS
      9 -> CLIENT_COACH_ASSET_UPDATER
      10 -> CLIENT_EVAL_CACHE_GENERATOR
      11 -> CLIENT_DEVELOPER
      12 -> CLIENT_PUZZLE_GEN
      13 -> CLIENT_TEXT_AUDIO
      14 -> CLIENT_CYDARIO_WEB
      15 -> CLIENT_CYDARIO_IOS
      16 -> CLIENT_CYDARIO_ANDROID
      17 -> CLIENT_TRAIN
      else -> null
    }
  }
}
