/*
 * Lazily creates one shared PackageHelper under the singleton's lock, so every caller gets the
 * same instance.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Enkapsulacja PackageHelper-a
 *
 */
public final class PackageHelperProvider {

    private static final PackageHelperProvider instance = new PackageHelperProvider();
    private PackageHelper helper = null;

    @NonNull
    public static PackageHelper getPackageHelper(@NonNull Context context) {
        PackageHelperProvider provider = instance;
        PackageHelper result;
        synchronized (provider) {
            if (provider.helper == null) {
                // The application context is preferred when it exists, and the given context is
                // kept only if it returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                provider.helper = new PackageHelper(context);
            }
            // After the first call, the context argument is ignored and the first helper is
            // returned.
            result = provider.helper;
        }
        return result;
    }

}
