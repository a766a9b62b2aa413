/*
 * Process-wide singleton that binds and unbinds Android services and tracks plain
 * ServiceConnection objects in a shared concurrent map. A bind to an explicit component first asks
 * c_2 about the target package and refuses when its flags carry the stopped bit. Connections that
 * are not d0_2 are recorded before binding and removed again if binding fails or throws; d0_2
 * connections are never recorded. unbindService unbinds the tracked object when one exists, always
 * removes its entry, and ignores the exceptions Android raises for unknown connections.
 */
package app.binding;

import app.permission.c_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import rc.d0_2;
import rc.f_2;

public final class ServiceBinder {

    /**
     * Used only for the first creation; instance is volatile, so a thread that sees it non-null at
     * the unlocked check also sees a fully built object.
     */
    private static final Object lock = new Object();
    private static volatile ServiceBinder instance;

    /**
     * Each tracked connection maps to itself; an entry exists from just before a bind attempt
     * until that attempt fails or unbindService removes it.
     */
    @NonNull
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    private ServiceBinder() {
    }

    @NonNull
    public static ServiceBinder getInstance() {
        if (ServiceBinder.instance == null) {
            synchronized (ServiceBinder.lock) {
                if (ServiceBinder.instance == null) {
                    ServiceBinder.instance = new ServiceBinder();
                }
            }
        }
        ServiceBinder serviceBinder = ServiceBinder.instance;
        f_2.g(serviceBinder);
        return serviceBinder;
    }

    /**
     * Passes the context's class name as callerName and no executor, so the three-argument
     * Context.bindService is always used.
     */
    public final boolean bindService(@NonNull Context context, @NonNull Intent intent, @NonNull ServiceConnection conn, int flags) {
        String name = context.getClass().getName();
        return bindServiceInternal(context, name, intent, conn, flags, null /* executor */);
    }

    public final void unbindService(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof d0_2)) {
            if (connections.containsKey(serviceConnection)) {
                try {
                    try {
                        context.unbindService((ServiceConnection) connections.get(serviceConnection));
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) { /*ignored*/ }
                    // Returning inside the try lets finally remove the entry even when unbinding
                    // throws something other than the three caught types.
                    return;
                } finally {
                    connections.remove(serviceConnection);
                }
            }
        }
        // Reached for d0_2 connections and untracked ones; an unregistered connection makes
        // Android throw IllegalArgumentException, which is ignored here.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) { /*ignored*/ }
    }

    public final boolean bindWithExecutor(@NonNull Context context, @NonNull String callerName, @NonNull Intent intent, @NonNull ServiceConnection connection, Executor executor) {
        // 4225 is 1 + 128 + 4096.
        return bindServiceInternal(context, callerName, intent,
                connection, 4225, // (BIND_AUTO_CREATE | BIND_ADJUST_WITH_ACTIVITY | BIND_INCLUDE_CAPABILITIES)
                executor);
    }

    private boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((c_2.a(context).c(0, packageName).flags & 0x200000) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        boolean result = false;
        if (!(connection instanceof d0_2)) {
            ConcurrentHashMap map = connections;
            // Recorded before binding so unbindService can find it; if the key is already present,
            // putIfAbsent keeps the old entry.
            ServiceConnection existing = (ServiceConnection) map.putIfAbsent(connection, connection);
            if (existing != null && connection != existing) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction());
            }
            if (executor == null) { executor = null; }
            boolean bound = false;
            try {
                // The executor overload of bindService exists only from API 29, so older devices
                // ignore the executor.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, connection);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
                result = bound;
                return result;
            } finally {
                // Drop the tracked connection when binding failed or threw.
                if (!result) {
                    // The two-argument remove deletes the entry only while the key still maps to
                    // this same connection.
                    map.remove(connection, connection);
                }
            }
        } else {
            // d0_2 connections skip tracking, and exceptions from bindService propagate to the
            // caller.
            if (executor == null) { executor = null; }
            boolean bound = false;
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, connection);
            } else {
                bound = context.bindService(intent, connection, flags);
            }
            result = bound;
        }
        return result;
    }
}
