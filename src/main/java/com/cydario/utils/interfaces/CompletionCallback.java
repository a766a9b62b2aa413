package com.cydario.utils.interfaces;

/**
 * A single method, so it can be given as a lambda.
 */
public interface CompletionCallback {
    /**
     * Performs an Action.
     */
    void onComplete();
}
