/*
 * Builds a LiveStarter from an application Context; both are declared non-null.
 */
package com.cydario.lcc.newlcc.service;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface LiveServiceStarterFactory {

    @NotNull
    LiveStarter get(@NotNull Context applicationContext);
}
