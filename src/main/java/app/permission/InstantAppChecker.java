/*
 * Caches whether the application context belongs to an instant app, and asks the package manager
 * again only when the application context changes or no answer is cached.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Sprawdzanie aplikacji typu Instant
 *
 */
public final class InstantAppChecker {

    private static Context cachedContext;
    private static Boolean cachedInstantApp;

    /**
     * Synchronized so the two static fields are read and written together; the cache hit compares
     * application contexts by identity.
     */
    public static synchronized boolean isInstantApp2(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        Context cached = cachedContext;
        if (cached != null && cachedInstantApp != null && cached == appContext) {
            return cachedInstantApp;
        }
        // The field is cleared first, so a failing isInstantApp call leaves no stale answer and
        // the next call asks again.
        cachedInstantApp = null;
        cachedInstantApp = appContext.getPackageManager().isInstantApp();
        cachedContext = appContext;
        return cachedInstantApp;
    }

}
