/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydario.avatar.di;

public final class AvatarModule {
}
