/*
 * Arena kinds keyed by lowercase values. fromValue returns null for null input and the match
 * otherwise, and it throws IllegalArgumentException for unknown strings, while getValue gives the
 * string back.
 */
package com.dorvolio.live.common.competition.arena;

/**
 * Arena type.
 */
public enum ArenaType {

    Standard("standard"),
    MultiChessGroup("multichessgroup");

    private String value;

    private ArenaType(String value) {
        this.value = value;
    }

    public static ArenaType fromValue(String value) {
        for (ArenaType sit : values()) {
            if (value == null) return null;
            if (value.equals(sit.value)) return sit;
        }
        throw new IllegalArgumentException("No such " + ArenaType.class.getSimpleName());
    }

    public final String getValue() {
        return value;
    }
}
