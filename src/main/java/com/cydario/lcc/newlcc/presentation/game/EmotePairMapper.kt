/*
 * Turns each bot chat trigger into the pair of avatar animations to play: the first is for the
 * player's avatar and the second is for the bot opponent's. The mapping is a single `when`
 * expression with no else branch, so the compiler requires a branch for every BotChatTrigger
 * value. A newly added trigger will not compile until it gets a pair here. Triggers that share a
 * pair are listed together in one branch.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.avatar.presentation.composables.AvatarTrigger.BORED
import com.cydario.avatar.presentation.composables.AvatarTrigger.CELEBRATION
import com.cydario.avatar.presentation.composables.AvatarTrigger.HAPPY
import com.cydario.avatar.presentation.composables.AvatarTrigger.JUMP
import com.cydario.avatar.presentation.composables.AvatarTrigger.NONE
import com.cydario.avatar.presentation.composables.AvatarTrigger.SURPRISED
import com.cydario.avatar.presentation.composables.AvatarTrigger.THINKING
import com.cydario.compengine.model.BotChatTrigger

/**
 * Maps a [BotChatTrigger] to the (playerEmote, opponentEmote) pair the bot avatars should play.
 */
internal object EmotePairMapper {
    /**
     * Order matters: the first value goes to the player and the second to the opponent. NONE fills
     * any side that gets no particular animation.
     */
    data class EmotePair(val playerEmote: AvatarTrigger, val opponentEmote: AvatarTrigger)

    fun emotePairFor(trigger: BotChatTrigger): EmotePair = when (trigger) {
        BotChatTrigger.Greeting -> EmotePair(JUMP, JUMP)
        BotChatTrigger.OpeningD4 -> EmotePair(CELEBRATION, NONE)
        BotChatTrigger.OpeningE4,
        BotChatTrigger.OpeningC4English -> EmotePair(CELEBRATION, NONE)
        BotChatTrigger.OpeningNf3 -> EmotePair(CELEBRATION, NONE)
        BotChatTrigger.OpeningOther -> EmotePair(THINKING, NONE)
        BotChatTrigger.OpeningD4Nf6Indian,
        BotChatTrigger.OpeningD4D5QueensGambit,
        BotChatTrigger.OpeningE4E5KingsPawn,
        BotChatTrigger.OpeningE4E6French,
        BotChatTrigger.OpeningE4C5Sicilian,
        BotChatTrigger.OpeningE4C6CaroKann -> EmotePair(CELEBRATION, NONE)
        BotChatTrigger.GameReachedMove40 -> EmotePair(THINKING, NONE)
        BotChatTrigger.GameReachedMove100 -> EmotePair(SURPRISED, NONE)
        BotChatTrigger.UserSpendsMoreThan15SecondsOnAMove -> EmotePair(THINKING, NONE)
        /**
         * Long user thinks escalate. Over 15 seconds only the player thinks, over a minute both
         * avatars show THINKING, and over three minutes both switch to BORED.
         */
        BotChatTrigger.UserSpendsMoreThan1MinuteOnAMove -> EmotePair(THINKING, THINKING)
        BotChatTrigger.UserSpendsMoreThan3MinutesOnAMove -> EmotePair(BORED, BORED)
        BotChatTrigger.PawnEndgame,
        BotChatTrigger.KnightEndgame,
        BotChatTrigger.BishopEndgame,
        BotChatTrigger.MinorPieceEndgame,
        BotChatTrigger.MajorPieceEndgame -> EmotePair(THINKING, NONE)
        /**
         * Rook and queen endgames return NONE for both sides, unlike the endgames in the branch
         * above, which give the player THINKING.
         */
        BotChatTrigger.RookEndgame,
        BotChatTrigger.QueenEndgame -> EmotePair(NONE, NONE)

        /**
         * Check is mirrored by side. When the player gives check, the player is HAPPY and the
         * opponent SURPRISED; when the computer gives check, only the opponent is HAPPY.
         */
        BotChatTrigger.PlayerGivesCheck -> EmotePair(HAPPY, SURPRISED)
        BotChatTrigger.ComputerGivesCheck -> EmotePair(NONE, HAPPY)
        BotChatTrigger.PlayerCapturesQueen -> EmotePair(HAPPY, SURPRISED)
        BotChatTrigger.ComputerCapturesQueen -> EmotePair(SURPRISED, CELEBRATION)
        BotChatTrigger.FirstCapture -> EmotePair(HAPPY, NONE)
        BotChatTrigger.ComputerIsWining -> EmotePair(NONE, THINKING)
        BotChatTrigger.ComputerIsLosing -> EmotePair(HAPPY, NONE)
        BotChatTrigger.ComputerPromotes -> EmotePair(NONE, HAPPY)
        BotChatTrigger.PlayerPromotes -> EmotePair(JUMP, SURPRISED)
        BotChatTrigger.ComputerIsThreatening -> EmotePair(SURPRISED, NONE)
        BotChatTrigger.ComputerIsThreatened -> EmotePair(NONE, SURPRISED)
        BotChatTrigger.ComputerWins -> EmotePair(NONE, CELEBRATION)
        BotChatTrigger.ComputerDraws -> EmotePair(NONE, CELEBRATION)
        BotChatTrigger.ComputerLoses -> EmotePair(JUMP, SURPRISED)
        /**
         * Mate-in-X triggers yield NONE on both sides, as do the quirky-move, Random and rematch
         * triggers below.
         */
        BotChatTrigger.PlayerHasMateInX,
        BotChatTrigger.ComputerHasMateInX -> EmotePair(NONE, NONE)
        BotChatTrigger.PlayerMovesFPawnInFirst15Moves,
        BotChatTrigger.PlayerMovesKnightToTheEndOfTheBoard -> EmotePair(NONE, NONE)
        BotChatTrigger.PlayerTradesRooksOrQueens -> EmotePair(THINKING, SURPRISED)
        BotChatTrigger.PlayerMakesAPin -> EmotePair(HAPPY, NONE)
        BotChatTrigger.Random -> EmotePair(NONE, NONE)
        BotChatTrigger.RematchIfUserHasPlayedBefore -> EmotePair(NONE, NONE)
    }
}
