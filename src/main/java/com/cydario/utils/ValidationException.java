/*
 * Checked exception that carries only a message string and has no cause constructor.
 */
package com.cydario.utils;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
