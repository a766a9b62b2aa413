package com.cydario.utils.interfaces;

/**
 * An interface, so any elapsed-time source can be injected in place of the system one.
 */
public interface ElapsedClock {
    /**
     * Gets the current elapsed real-time in milliseconds.
     *
     * @return the current elapsed real-time in milliseconds.
     */
    long elapsedRealtime();
}
