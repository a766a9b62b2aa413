/*
 * Dagger factory that resolves a NotificationManager by passing the Context from its provider to
 * NotificationsModule.Companion.provideNotificationManager.
 */
package com.cydario.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_Companion_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
    private final Provider<Context> contextProvider;

    public NotificationsModule_Companion_ProvidesNotificationManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static NotificationsModule_Companion_ProvidesNotificationManagerFactory create(Provider<Context> provider) {
        return new NotificationsModule_Companion_ProvidesNotificationManagerFactory(provider);
    }

    public static NotificationManager provideNotificationManager(Context context) {
        // A null result from the companion method makes checkNotNullFromProvides throw instead of
        // returning null.
        return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideNotificationManager(context));
    }

    @Override // javax.inject.Provider
    public NotificationManager get() {
        // Each get() performs a new Context lookup and module call; the factory stores no manager.
        return provideNotificationManager(this.contextProvider.get());
    }
}
