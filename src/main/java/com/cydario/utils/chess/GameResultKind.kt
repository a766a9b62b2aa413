/*
 * Four constants with no fields or behaviour, in declaration order.
 */
package com.cydario.utils.chess

enum class GameResultKind {
    WON,
    LOST,
    DRAW,
    ABORTED,
}
