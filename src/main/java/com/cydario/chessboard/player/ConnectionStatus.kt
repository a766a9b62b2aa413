package com.cydario.chessboard.player

/**
 * Connection state shown beside a player: nothing, a poor connection, or disconnected.
 */
enum class ConnectionStatus {
    NONE,
    POOR_CONNECTION,
    DISCONNECTED,
}
