/*
 * Holds a single integer constant, zero, named as a default index.
 */
package com.cydario.avatar.presentation;

public final class AvatarDefaults {

    public static final int DEFAULT_INDEX = 0;
}
