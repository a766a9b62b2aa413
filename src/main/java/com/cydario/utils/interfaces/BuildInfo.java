package com.cydario.utils.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * Provides information about the current build.
 */
public interface BuildInfo {

    /**
     * Gets the application id.
     *
     * @return application id.
     */
    @NotNull
    String applicationId();

    /**
     * Returns whether the current build type is debug.
     *
     * @return true if it is a debug build, false otherwise.
     */
    boolean isDebug();

    /**
     * Gets the version name of the application.
     *
     * @return version name of the application.
     */
    @NotNull
    String versionName();
}
