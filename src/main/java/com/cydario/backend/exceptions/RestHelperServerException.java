/*
 * Subtype raised by RestHelperException.throwAsTyped when the code contains a server code.
 */
package com.cydario.backend.exceptions;

public class RestHelperServerException extends RestHelperException {

    public RestHelperServerException(String message, int httpErrorCode) {
        super(message, httpErrorCode);
    }

    public RestHelperServerException(String message, Throwable cause, int httpErrorCode) {
        super(message, cause, httpErrorCode);
    }

    public int getServerCode() {
        // Instances from throwAsTyped hold a code that passed containsServerCode, so there is a
        // decoded value to unbox.
        return getServerCodeIfPresent();
    }
}
