/*
 * Provides one fixed image format, WebP, from a static field set in the class initializer and
 * returned by getImageFormat.
 */
package com.cydario.avatar.presentation;

import org.jetbrains.annotations.NotNull;

import app.puzzle.ImageFormat;

public final class AvatarImageFormat {

    @NotNull
    private static final ImageFormat imageFormat;

    static {
        ImageFormat imageFormat2 = ImageFormat.IMAGE_FORMAT_WEBP;
        imageFormat = imageFormat2;
    }

    @NotNull
    public static final ImageFormat getImageFormat() {
        return imageFormat;
    }
}
