/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydario.avatar.model;

public final class AvatarModelDefaults {
}
