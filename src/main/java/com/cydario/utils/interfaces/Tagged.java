package com.cydario.utils.interfaces;

/**
 * A marker interface.
 */
public interface Tagged {
}
