/*
 * Wraps a Context to answer permission and package questions through the package manager and the
 * app-ops service. The lookup methods pass their arguments straight through and let
 * PackageManager.NameNotFoundException reach the caller. isCallerInstantApp sends this process's
 * own uid to the cached InstantAppChecker and any other uid to a lookup by package name.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.NonNull;

/**
 * Obsługa zapytań o pakiety na urządzeniu
 *
 */
public final class PackageHelper {

    @NonNull
    protected final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * During a Binder call this reports the caller's grant, and otherwise this process's grant, as
     * PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public final int checkSelfPermission(@NonNull String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Returns the package manager's permission result for whether the named package holds the c2dm
     * SEND permission.
     */
    public final int checkGmsSendPermission() {
        return context.getPackageManager().checkPermission(
                "com.google.android.c2dm.permission.SEND",
                "com.google.android.gms");
    }

    /**
     * Takes flags first and the package name second, the reverse of the PackageManager call.
     */
    @NonNull
    public final ApplicationInfo getApplicationInfo2(int flags, @NonNull String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @NonNull
    public final CharSequence getApplicationLabel2(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        // Looks up the info with flags 0, then returns the manager's label for it.
        Context context = this.context;
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @NonNull
    public final PackageInfo getPackageInfo2(int flags, @NonNull String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Outside a Binder transaction the calling uid is this process's own uid, so the cached check
     * is used.
     */
    public final boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppChecker.isInstantApp2(this.context);
        }
        String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        // A uid with no known package name counts as not an instant app.
        return false;
    }

    /**
     * Returns true only when checkPackage accepts the pair; a SecurityException means the uid does
     * not own the package.
     */
    public final boolean checkPackageOwnership(int uid, @NonNull String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(android.content.Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                // Only SecurityException is caught, so a missing service escapes as a
                // NullPointerException.
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
