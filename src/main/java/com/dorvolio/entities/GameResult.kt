/*
 * Represents how a game ended as a sealed, serializable hierarchy: decisive endings carry the
 * winning Color2, draws are grouped under Draw, and aborted or unknown outcomes carry no winner.
 * The classes with a winner hand-write equals, hashCode and toString, so they compare by value.
 */
package com.dorvolio.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class GameResult {

	@Serializable
	class Checkmate(val winner: Color2) : GameResult() {
		/**
		 * Equality checks both the subtype and the winner, so a Checkmate never equals a
		 * Resignation with the same winner.
		 */
		override fun equals(other: Any?) = other is Checkmate && winner == other.winner
		override fun hashCode() = winner.hashCode()
		override fun toString() = "Checkmate(winner=$winner)"
	}

	@Serializable
	sealed class Draw : GameResult() {

		@Serializable
		object InsufficientMaterial : Draw()

		@Serializable
		object TimeoutVsInsufficientMaterial : Draw()

		@Serializable
		object FiftyMoves : Draw()

		@Serializable
		object Repetition : Draw()
		@Serializable
		object Stalemate : Draw()
		@Serializable
		object Agreement : Draw()
	}

	@Serializable
	class GameAbandoned(val winner: Color2) : GameResult() {
		override fun equals(other: Any?) = other is GameAbandoned && winner == other.winner
		override fun hashCode() = winner.hashCode()
		override fun toString() = "GameAbandoned(winner=$winner)"
	}

	@Serializable
	object GameAborted : GameResult()

	@Serializable
	class Resignation(val winner: Color2) : GameResult() {
		override fun equals(other: Any?) = other is Resignation && winner == other.winner
		override fun hashCode() = winner.hashCode()
		override fun toString() = "Resignation(winner=$winner)"
	}

	@Serializable
	class Timeout(val winner: Color2) : GameResult() {
		override fun equals(other: Any?) = other is Timeout && winner == other.winner
		override fun hashCode() = winner.hashCode()
		override fun toString() = "Timeout(winner=$winner)"
	}

	@Serializable
	object Unknown : GameResult()

	@Serializable
	class Unsupported(val winner: Color2?) : GameResult() {
		override fun equals(other: Any?) = other is Unsupported && winner == other.winner
		override fun hashCode() = winner?.hashCode() ?: 0
		override fun toString() = "Unsupported(winner=$winner)"
	}
}
