package com.dorvolio.live.common.announce;

/**
 * Kind of a server announcement. Parsed by name, case-insensitively (see AnnounceParseUtils).
 */
public enum AnnounceType {
    Shutdown
}
