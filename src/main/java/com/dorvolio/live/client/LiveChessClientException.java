/*
 * Unchecked exception for client failures that can also carry a FailureDetails reason.
 */
package com.dorvolio.live.client;

public class LiveChessClientException extends RuntimeException {
    /**
     * No constructor fills this, so it stays null until setFailureDetails is called.
     */
    private FailureDetails failureDetails;

    public LiveChessClientException() {
    }

    public FailureDetails getFailureDetails() {
        return failureDetails;
    }

    public void setFailureDetails(FailureDetails failureDetailsCode) {
        this.failureDetails = failureDetailsCode;
    }

    public LiveChessClientException(String message) {
        super(message);
    }

    public LiveChessClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public LiveChessClientException(Throwable cause) {
        super(cause);
    }
}
