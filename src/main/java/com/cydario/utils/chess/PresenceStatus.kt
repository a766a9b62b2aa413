/*
 * Three constants with no fields or behaviour, in declaration order.
 */
package com.cydario.utils.chess

enum class PresenceStatus {
    NONE,
    ONLINE,
    BUSY,
}
