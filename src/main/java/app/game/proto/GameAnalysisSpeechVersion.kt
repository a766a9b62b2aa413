/*
 * Maps the proto3 wire numbers 0, 2 and 3 to named constants, with 0 as the unspecified default.
 * The ADAPTER decodes through fromValue.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class GameAnalysisSpeechVersion(
    override val `value`: Int,
) : WireEnum {
    GAME_ANALYSIS_SPEECH_VERSION_UNSPECIFIED(0),
    GAME_ANALYSIS_SPEECH_VERSION_2(2),
    GAME_ANALYSIS_SPEECH_VERSION_3(3),
    ;

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GameAnalysisSpeechVersion> = object : EnumAdapter<GameAnalysisSpeechVersion>(
            GameAnalysisSpeechVersion::class,
            PROTO_3,
            GAME_ANALYSIS_SPEECH_VERSION_UNSPECIFIED
        ) {
            override fun fromValue(`value`: Int): GameAnalysisSpeechVersion? = GameAnalysisSpeechVersion.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): GameAnalysisSpeechVersion? = when (value) {
            0 -> GAME_ANALYSIS_SPEECH_VERSION_UNSPECIFIED
            2 -> GAME_ANALYSIS_SPEECH_VERSION_2
            3 -> GAME_ANALYSIS_SPEECH_VERSION_3
            else -> null
        }
    }
}
