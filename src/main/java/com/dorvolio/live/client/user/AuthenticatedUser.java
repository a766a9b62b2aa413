package com.dorvolio.live.client.user;

/**
 * User who had been authenticated and got Authentication Key.
 */
public final class AuthenticatedUser extends User {

    private String authKey;

    /**
     * Creates User with the specified Authentication Key.
     *
     * @param authKey authentication key
     */
    public AuthenticatedUser(String authKey) {
        // Java requires the super call first, so the key is passed to User before the empty check
        // below runs.
        super(authKey);
        // An empty key is rejected with IllegalArgumentException, which leaves no partly built
        // AuthenticatedUser to the caller.
        if (authKey.length() == 0) {
            throw new IllegalArgumentException("Authentication Key expected");
        }
        this.authKey = authKey;
    }

    @Override
    protected final String describeFields() {
        // The key is placed before the parent's fields in the description.
        return "authKey=" + this.authKey + ", " + super.describeFields();
    }

    @Override
    public final String toString2() {
        return new StringBuilder(AuthenticatedUser.class.getSimpleName()).append("{authKey=").append(this.authKey)
                .append(", username=").append(getUsername()).append(", ratings=").append(getRatings()).append("}")
                .toString();
    }

    /**
     * @return authentication key.
     */
    public final String getAuthKey() {
        return authKey;
    }
}
