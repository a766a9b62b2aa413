/*
 * Lists causes of connection and login failure, each pairing a string id used for lookup with a
 * readable text that toString returns. fromFailureId falls back to UNKNOWN for any id not listed,
 * null included.
 */
package com.dorvolio.live.client.connection;

public enum ConnectionFailure {
    PROTOCOL_VERSION_FAILED("invalid-protocol-version", "Invalid protocol version"),
    AUTH_URL_FAILED("auth-url-failed", "Authentication service failed"),
    PASSWORD_FAILED("password-failed", "Username/password is wrong"),
    ACCOUNT_FAILED("authentication-failed", "Authentication failed"),
    SERVER_STOPPED("server-stopped", "Server is being stopped"),
    USER_KICKED("user-kicked", "User is kicked/banned"),
    SERVER_ERROR("authentication-error", "Unexpected/unknown server error, no further info"),
    TOO_MANY_TOTAL_AUTHS("too-many-total-authentications", "Server overloaded, too many authentications, retry in several seconds"),
    TOO_MANY_USER_AUTHS("too-many-user-authentications", "Too many user authentications, dont't retry aggressively, but in several seconds"),
    TOO_MANY_USER_ONLINE("too-many-user-online", "Too many users are online, the server is overloaded, retry later"),
    CF_MITIGATED_CHALLENGE("cf-mitigated-challenge", "CloudFlare mitigated challenge! Add cf_clearance cookie to reconnect!"),
    /**
     * UNKNOWN has no id, so fromFailureId never matches it directly; it is only the fallback.
     */
    UNKNOWN(null, "Internal error: Unknown failure (perhaps server API changed)");

    private String failureId;
    private String comments;

    ConnectionFailure(String failureId, String comments) {
        this.failureId = failureId;
        this.comments = comments;
    }

    public static ConnectionFailure fromFailureId(String s) {
        // Starting from UNKNOWN means an unmatched or null id, such as "x-failed", returns UNKNOWN
        // rather than null.
        ConnectionFailure result = UNKNOWN;

        ConnectionFailure[] failures = values();
        for (ConnectionFailure failure : failures) {
            // The null check skips UNKNOWN. The comparison is exact and case-sensitive, so
            // "Password-Failed" does not match PASSWORD_FAILED.
            if (failure.failureId != null && failure.failureId.equals(s)) {
                result = failure;
                break;
            }
        }

        return result;
    }

    public final String getComments() {
        return comments;
    }

    public final String getFailureId() {
        return failureId;
    }

    @Override
    public final String toString() {
        return comments;
    }
}
