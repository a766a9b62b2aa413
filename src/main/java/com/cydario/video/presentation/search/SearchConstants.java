/*
 * Holds a single public integer constant set to zero.
 */
package com.cydario.video.presentation.search;

public final class SearchConstants {
    public static final int DEFAULT_VALUE = 0;
}
