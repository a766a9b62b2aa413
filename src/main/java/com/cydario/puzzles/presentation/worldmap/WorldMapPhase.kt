/*
 * Models the world map's transition phases as a sealed set of states. Each state carries the code
 * of the target world, except Idle, which carries null. The derived flags group the phases:
 * isTransitioning covers UnlockingWorld and the three cover steps, and isPlaying is true for every
 * phase except Idle and AwaitingTravel.
 */
package com.cydario.puzzles.presentation.worldmap

sealed interface WorldMapPhase {
    val nextWorldCode: String?

    val isTransitioning: Boolean
        get() = this is UnlockingWorld || this is Covering || this is Covered || this is Revealing

    /**
     * For example, FocusingNextWorld counts as playing but not as transitioning.
     */
    val isPlaying: Boolean
        get() = this != Idle && this !is AwaitingTravel

    data object Idle : WorldMapPhase {
        override val nextWorldCode: String? = null
    }

    data class UnlockingWorld(override val nextWorldCode: String) : WorldMapPhase

    data class FocusingNextWorld(override val nextWorldCode: String) : WorldMapPhase

    data class PresentingWorlds(override val nextWorldCode: String) : WorldMapPhase

    data class PortalCovering(override val nextWorldCode: String) : WorldMapPhase
    data class ExpandingPortal(override val nextWorldCode: String) : WorldMapPhase

    data class SwappingLap(override val nextWorldCode: String) : WorldMapPhase
    data class ContractingPortal(override val nextWorldCode: String) : WorldMapPhase

    data class WalkingPath(override val nextWorldCode: String) : WorldMapPhase

    data class Covering(override val nextWorldCode: String) : WorldMapPhase
    data class Covered(override val nextWorldCode: String) : WorldMapPhase
    data class Revealing(override val nextWorldCode: String) : WorldMapPhase

    data class AwaitingTravel(
        override val nextWorldCode: String,
        val isNewLap: Boolean,
        val handoffStarted: Boolean,
    ) : WorldMapPhase {
        /**
         * Returns a copy with handoffStarted set to true and keeps nextWorldCode and isNewLap. The
         * receiver itself is not changed.
         */
        fun withHandoffStarted(): AwaitingTravel = copy(handoffStarted = true)
    }
}
