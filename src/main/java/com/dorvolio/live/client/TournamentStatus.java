/*
 * Tournament states, each paired with the lowercase code used to look it up.
 */
package com.dorvolio.live.client;

/**
 * Represents a tournament's current status.
 *
 */
public enum TournamentStatus {

    Scheduled("scheduled"),
    Registration("registration"),
    Advancing("advancing"),
    Cancelled("cancelled"),
    Closed("closed"),
    InProgress("in_progress"),
    Finished("finished");

    private String code;

    TournamentStatus(String code) {
        this.code = code;
    }

    /**
     * Exact, case-sensitive match, so "in_progress" gives InProgress. Null returns null on the
     * first pass through the loop, and any unknown code throws IllegalArgumentException.
     */
    public static TournamentStatus fromCode(String code) {
        for (TournamentStatus status : values()) {
            if (code == null) {
                return null;
            }
            if (code.equals(status.getCode())) {
                return status;
            }
        }
        throw new IllegalArgumentException("No such " + TournamentStatus.class.getSimpleName() + ": " + code);
    }

    public String getCode() {
        return code;
    }
}
