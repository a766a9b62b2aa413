/*
 * Competition lifecycle states keyed by lowercase strings such as in_progress. fromValue maps null
 * to null and throws IllegalArgumentException for any unknown string.
 */
package com.dorvolio.live.common.competition;

/**
 * Competition status.
 */
public enum CompetitionStatus {

    Scheduled("scheduled"),
    Registration("registration"),
    Cancelled("cancelled"),
    InProgress("in_progress"),
    Finished("finished");

    private String value;

    private CompetitionStatus(String value) {
        this.value = value;
    }

    public static CompetitionStatus fromValue(String value) {
        for (CompetitionStatus status : values()) {
            // Checked inside the loop, yet it still runs on the first pass because the enum has
            // constants.
            if (value == null) return null;
            if (value.equals(status.value)) return status;
        }
        throw new IllegalArgumentException("No such " + CompetitionStatus.class.getSimpleName());
    }
}
