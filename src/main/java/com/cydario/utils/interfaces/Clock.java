package com.cydario.utils.interfaces;

/**
 * An interface, so the current time can be supplied from any source.
 */
public interface Clock {
    /**
     * Gets the current time in milliseconds.
     *
     * @return the current time in milliseconds.
     */
    long now();
}
