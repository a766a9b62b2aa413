/*
 * Holds two int constants, both zero, named for offsets and indexes.
 */
package com.cydario.avatar.presentation;

public final class AvatarConstants {
    public static final int ZERO_OFFSET = 0;
    public static final int ZERO_INDEX = 0;
}
