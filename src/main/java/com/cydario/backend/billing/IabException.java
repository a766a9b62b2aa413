/*
 * Carries an IabResult alongside the exception. Every constructor funnels into the (IabResult,
 * Exception) one, which takes the exception message from the result and keeps the result for
 * getResult().
 */
package com.cydario.backend.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabResult getResult() {
        return mResult;
    }
}
