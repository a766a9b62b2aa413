/*
 * Two int constants, both zero, for a default index and offset.
 */
package com.cydario.gamereview.review.presentation;

public final class ReviewDefaults {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_OFFSET = 0;
}
