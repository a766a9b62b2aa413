/*
 * Declares an empty final class that has no fields or methods.
 */
package com.cydario.avatar.model;

public final class AvatarModelHelper {
}
