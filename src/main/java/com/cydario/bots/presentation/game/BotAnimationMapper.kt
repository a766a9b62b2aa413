/*
 * Maps each chat trigger the game engine raises to the mood animation the bot character plays
 * alongside its message. The mapping is one exhaustive `when` expression, so a trigger added to
 * `BotChatTrigger` without a branch here stops the build instead of falling back to a default
 * animation.
 */
package com.cydario.bots.presentation.game

import com.cydario.bots.model.BotAnimation
import com.cydario.compengine.model.BotChatTrigger

/**
 * Called by `BotMessageFactory.buildMessage` for every chat it builds, so whatever mood is chosen
 * here reaches the screen together with that trigger's text and sound.
 */
fun BotChatTrigger.toAnimation(): BotAnimation =
    when (this) {
        // Endgame triggers differ by piece type: bishop, minor-piece and major-piece endgames show
        // THINKING, while knight, pawn, rook and queen endgames show HAPPY.
        BotChatTrigger.BishopEndgame -> BotAnimation.THINKING
        BotChatTrigger.ComputerCapturesQueen -> BotAnimation.HAPPY
        BotChatTrigger.ComputerDraws -> BotAnimation.THINKING
        BotChatTrigger.ComputerGivesCheck -> BotAnimation.HAPPY
        BotChatTrigger.ComputerHasMateInX -> BotAnimation.HAPPY
        // The computer falling behind or losing maps to SAD, while winning, mate-in-X, checks,
        // queen captures and promotions by the computer map to HAPPY.
        BotChatTrigger.ComputerIsLosing -> BotAnimation.SAD
        BotChatTrigger.ComputerIsWining -> BotAnimation.HAPPY
        BotChatTrigger.ComputerLoses -> BotAnimation.SAD
        BotChatTrigger.ComputerPromotes -> BotAnimation.HAPPY
        BotChatTrigger.ComputerWins -> BotAnimation.HAPPY
        BotChatTrigger.FirstCapture -> BotAnimation.IDLE
        BotChatTrigger.GameReachedMove100 -> BotAnimation.SURPRISED
        BotChatTrigger.GameReachedMove40 -> BotAnimation.THINKING
        BotChatTrigger.Greeting -> BotAnimation.HAPPY
        BotChatTrigger.KnightEndgame -> BotAnimation.HAPPY
        BotChatTrigger.MajorPieceEndgame -> BotAnimation.THINKING
        BotChatTrigger.MinorPieceEndgame -> BotAnimation.THINKING
        // Each named opening shows IDLE so that opening chatter stays calm; only `OpeningOther`,
        // the unrecognised opening case, shows THINKING instead.
        BotChatTrigger.OpeningC4English -> BotAnimation.IDLE
        BotChatTrigger.OpeningD4 -> BotAnimation.IDLE
        BotChatTrigger.OpeningD4D5QueensGambit -> BotAnimation.IDLE
        BotChatTrigger.OpeningD4Nf6Indian -> BotAnimation.IDLE
        BotChatTrigger.OpeningE4 -> BotAnimation.IDLE
        BotChatTrigger.OpeningE4C5Sicilian -> BotAnimation.IDLE
        BotChatTrigger.OpeningE4C6CaroKann -> BotAnimation.IDLE
        BotChatTrigger.OpeningE4E5KingsPawn -> BotAnimation.IDLE
        BotChatTrigger.OpeningE4E6French -> BotAnimation.IDLE
        BotChatTrigger.OpeningNf3 -> BotAnimation.IDLE
        BotChatTrigger.OpeningOther -> BotAnimation.THINKING
        BotChatTrigger.PawnEndgame -> BotAnimation.HAPPY
        // The player's strong moves get reactions: a queen capture or promotion shows ANGRY, and a
        // check or mate-in-X shows SURPRISED.
        BotChatTrigger.PlayerCapturesQueen -> BotAnimation.ANGRY
        BotChatTrigger.PlayerGivesCheck -> BotAnimation.SURPRISED
        BotChatTrigger.PlayerHasMateInX -> BotAnimation.SURPRISED
        BotChatTrigger.PlayerMakesAPin -> BotAnimation.THINKING
        BotChatTrigger.PlayerMovesFPawnInFirst15Moves -> BotAnimation.SURPRISED
        BotChatTrigger.PlayerMovesKnightToTheEndOfTheBoard -> BotAnimation.THINKING
        BotChatTrigger.PlayerPromotes -> BotAnimation.ANGRY
        BotChatTrigger.PlayerTradesRooksOrQueens -> BotAnimation.THINKING
        BotChatTrigger.QueenEndgame -> BotAnimation.HAPPY
        BotChatTrigger.Random -> BotAnimation.HAPPY
        BotChatTrigger.RematchIfUserHasPlayedBefore -> BotAnimation.HAPPY
        BotChatTrigger.RookEndgame -> BotAnimation.HAPPY
        BotChatTrigger.ComputerIsThreatened -> BotAnimation.THINKING
        BotChatTrigger.ComputerIsThreatening -> BotAnimation.HAPPY
        // All three thinking-time thresholds share BORED, so a longer wait changes the message but
        // not the animation.
        BotChatTrigger.UserSpendsMoreThan15SecondsOnAMove -> BotAnimation.BORED
        BotChatTrigger.UserSpendsMoreThan1MinuteOnAMove -> BotAnimation.BORED
        BotChatTrigger.UserSpendsMoreThan3MinutesOnAMove -> BotAnimation.BORED
    }
