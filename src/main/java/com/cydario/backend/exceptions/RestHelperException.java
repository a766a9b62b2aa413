/*
 * Checked exception that carries an integer code with its message. throwAsTyped rethrows it,
 * switching to RestHelperServerException when RestHelper says the code contains a server code.
 */
package com.cydario.backend.exceptions;

import com.cydario.backend.helpers.RestHelper;

public class RestHelperException extends ChessException {

    private static final String TAG = "RestHelperException";

    private int code;

    public RestHelperException(String message, int httpErrorCode) {
        super(message);
        code = httpErrorCode;
    }

    public RestHelperException(String message, Throwable cause, int httpErrorCode) {
        super(message, cause);
        code = httpErrorCode;
    }

    public int getCode() {
        return code;
    }

    /**
     * Yields null when containsServerCode rejects the code; throwAsTyped branches on that null.
     */
    protected Integer getServerCodeIfPresent() {
        return RestHelper.containsServerCode(code) ? RestHelper.decodeServerCode(code) : null;
    }

    public void logMe() {
    }

    public void throwAsTyped() throws RestHelperException {
        if (getServerCodeIfPresent() != null) {
            // Builds a new exception that keeps this one's message, cause and raw code.
            throw new RestHelperServerException(getMessage(), getCause(), code);
        } else {
            throw this;
        }
    }
}
