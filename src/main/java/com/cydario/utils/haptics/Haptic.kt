/*
 * Eight constants with no fields or behaviour, in declaration order.
 */
package com.cydario.utils.haptics

enum class Haptic {
    MOVE_SELF,
    MOVE_OPPONENT,
    CAPTURE_SELF,
    CAPTURE_OPPONENT,
    CASTLE_SELF,
    CASTLE_OPPONENT,
    CHECK,
    ILLEGAL,
}
