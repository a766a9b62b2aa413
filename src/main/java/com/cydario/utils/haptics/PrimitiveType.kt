/*
 * Three constants with no fields or behaviour, in declaration order.
 */
package com.cydario.utils.haptics

enum class PrimitiveType {
    CLICK,
    TICK,
    QUICK_FALL,
}
