/*
 * Bundles optional UCI options, optional start and end positions and a list of UCI commands; the
 * secondary constructors fill both positions from one.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.GenericVariant

data class UciRequest(
    val uciOptions: UciOptions?,
    val initialPosition: CeePosition?,
    val uciCommands: List<String>,
    val finalPosition: CeePosition?,
) {
    // The request starts and ends at the same position.
    constructor(
        uciOptions: UciOptions?,
        position: CeePosition,
        uciCommands: List<String>,
    ) : this(
        uciOptions = uciOptions,
        initialPosition = position,
        uciCommands = uciCommands,
        finalPosition = position,
    )

    /**
     * Converts the GenericVariant to a CeePosition, then delegates to the single-position
     * constructor so the start and end positions match.
     */
    constructor(
        uciOptions: UciOptions?,
        position: GenericVariant<*>,
        uciCommands: List<String>,
    ) : this(
        uciOptions = uciOptions,
        position = position.toCeePosition(),
        uciCommands = uciCommands,
    )
}
