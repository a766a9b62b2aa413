/*
 * Shared keys for reading notification payload maps, intent action names, and the integer codes
 * for the two notification types: a move made and a new challenge.
 */
package com.cydario.notifications

internal const val MOVE_MADE_ACTION: String = "NOTIFICATION_MOVE_MADE"
internal const val NEW_CHALLENGE_ACTION: String = "NOTIFICATION_NEW_CHALLENGE"

const val MOVE_MADE_TYPE = 0
const val NEW_CHALLENGE_TYPE = 1

const val GAME_ID_KEY = "game_id"

const val LAST_MOVE_SAN_KEY = "last_move_san"

const val OPPONENT_USERNAME_KEY = "opponent_username"

const val OWNER_KEY = "owner"

const val SENDER_KEY = "sender"

const val TYPE_KEY = "type"
