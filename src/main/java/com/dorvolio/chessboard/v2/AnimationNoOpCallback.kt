/*
 * A callback that does nothing, used where no end action is set.
 */
package com.dorvolio.chessboard.v2

internal object AnimationNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
