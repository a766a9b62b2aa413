/*
 * Defines the three singleton outcomes that a game review access check can return.
 */
package com.cydario.gamereview.access

sealed class AccessPolicy {
    object AllowedAccess : AccessPolicy()
    object BlockedAccess : AccessPolicy()
    object ErrorAccess : AccessPolicy()
}
