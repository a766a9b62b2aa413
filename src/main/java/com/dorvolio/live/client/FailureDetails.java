/*
 * Known connection and login failures, each pairing a server code with readable text; UNKNOWN has
 * no code and is what lookups fall back to.
 */
package com.dorvolio.live.client;

public enum FailureDetails {
    PROTOCOL_VERSION_FAILED("invalid-protocol-version", "Invalid protocol version"),
    AUTH_URL_FAILED("auth-url-failed", "Authentication service failed"),
    PASSWORD_FAILED("password-failed", "Username/password is wrong"),
    ACCOUNT_FAILED("authentication-failed", "Authentication failed"),
    SERVER_STOPPED("server-stopped", "Server is being stopped"),
    USER_KICKED("user-kicked", "User is kicked/banned"),
    SERVER_ERROR("authentication-error", "Unexpected/unknown server error, no further info"),
    UNKNOWN(null, "Internal error: Unknown failure (perhaps server API changed)");

    private String code;
    private String description;

    private FailureDetails(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Exact, case-sensitive match against each non-null code: "user-kicked" gives USER_KICKED,
     * while null, "User-Kicked" or any unlisted code gives UNKNOWN, never null; the null check
     * skips UNKNOWN, whose null code would throw on equals.
     */
    public static FailureDetails fromCode(String code) {
        for (FailureDetails failureDetails : values()) {
            if (failureDetails.code != null && failureDetails.code.equals(code))
                return failureDetails;
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the description rather than the name or code, so logging or string concatenation
     * shows text such as "Server is being stopped".
     */
    @Override
    public String toString() {
        return description;
    }
}
