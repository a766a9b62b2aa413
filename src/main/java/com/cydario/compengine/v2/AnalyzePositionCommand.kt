/*
 * Builds a fixed analysis request for a position. The metadata getter bundles the engine options,
 * medium multi-core priority, the position and a depth-limited go command.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.GenericVariant

class AnalyzePositionCommand(
    position: GenericVariant<*>,
) : BaseUciAnalyzeRequest(position) {

    private val multiPv = 1
    private val depth = 12

    /**
     * This is rebuilt on each access. With depth 12 the only command sent is "go depth 12", and
     * MultiPV 1 asks for a single line.
     */
    override val metadata: UciRequest
        get() = UciRequest(
            uciOptions = UciOptions(
                options = mapOf(
                    "Skill" to 25,
                    "SkillCompatibility" to true,
                    "UCI_AnalyseMode" to true,
                    "MultiPV" to multiPv,
                ),
                multiCoreMode = Priority.MEDIUM,
            ),
            position = position,
            uciCommands = listOf("go depth $depth")
        )

    /**
     * The move is always reported as null, since this request carries no move.
     */
    override fun toString() = "AnalyzePosition(" +
            "position=${position.variantName}, " +
            "move=null, " +
            "multiPv=$multiPv, " +
            "depth=$depth" +
            ")"
}
