package com.dorvolio.live.common.competition.tournament;

/**
 * A tournament's format, by the server's lower-case value.
 */
public enum TournamentType {
    Swiss, RoundRobin, Knockout;

    /** The value the server knows the type by. */
    public String getValue() {
        return name().toLowerCase(java.util.Locale.US);
    }

    /** The type with this value in any case, or null for none or an unknown one. */
    public static TournamentType fromValue(String value) {
        for (TournamentType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
