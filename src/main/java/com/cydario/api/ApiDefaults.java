/*
 * Provides one shared ApiDefaults instance through INSTANCE; the class declares no other members.
 */
package com.cydario.api;

import org.jetbrains.annotations.NotNull;

public final class ApiDefaults {
    @NotNull
    public static final ApiDefaults INSTANCE = new ApiDefaults();
}
