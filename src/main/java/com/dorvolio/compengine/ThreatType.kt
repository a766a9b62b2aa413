package com.dorvolio.compengine

/**
 * What a threat wins: material (see Threat.seeValue) or the game (Threat.mate).
 */
enum class ThreatType {
    MATERIAL,
    MATE,
}
