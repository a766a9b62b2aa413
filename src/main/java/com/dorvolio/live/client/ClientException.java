package com.dorvolio.live.client;

/**
 * Represents the errors that occur in the Client.
 */
@SuppressWarnings("serial")
public final class ClientException extends RuntimeException {

    /**
     * Constructs client exception with message.
     *
     * @param message the exception message
     */
    public ClientException(String message) {
        // Unchecked, so it can be thrown without a throws clause.
        super(message);
    }

    /**
     * Constructs client exception with message and throwable cause.
     *
     * @param message the exception message
     * @param cause   the Throwable cause
     */
    public ClientException(String message, Throwable cause) {
        // Keeps the cause for stack traces.
        super(message, cause);
    }
}
