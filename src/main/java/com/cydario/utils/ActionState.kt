/*
 * Outcome flag for an action, carrying no payload or error detail.
 */
package com.cydario.utils

enum class ActionState {
    FAILURE,
    SUCCESS
}
