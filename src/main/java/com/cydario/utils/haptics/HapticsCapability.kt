/*
 * Three constants with no fields or behaviour, in declaration order.
 */
package com.cydario.utils.haptics

enum class HapticsCapability {
    NONE,
    LEGACY,
    RICH,
}
