/*
 * Dagger factory that resolves a NotificationManager by passing the provider's Context to the
 * static NotificationsModule.provideNotificationManager instead of the Companion variant.
 */
package com.cydario.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
    private final Provider<Context> contextProvider;

    public NotificationsModule_ProvidesNotificationManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static NotificationsModule_ProvidesNotificationManagerFactory create(Provider<Context> provider) {
        return new NotificationsModule_ProvidesNotificationManagerFactory(provider);
    }

    public static NotificationManager provideNotificationManager(Context context) {
        // checkNotNullFromProvides throws if the module method returns null.
        return Preconditions.checkNotNullFromProvides(NotificationsModule.provideNotificationManager(context));
    }

    @Override // javax.inject.Provider
    public NotificationManager get() {
        // The Context provider and the module method run on every call; nothing is cached here.
        return provideNotificationManager(this.contextProvider.get());
    }
}
