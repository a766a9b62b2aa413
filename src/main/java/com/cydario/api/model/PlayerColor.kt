package com.cydario.api.model

/** The slow-chess API's name for the player colour enum. */
typealias PlayerColor = PlayerColorItem
