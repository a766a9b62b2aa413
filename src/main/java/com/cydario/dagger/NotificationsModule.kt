/*
 * Dagger module supplying the system NotificationManager from the graph's Context and the Google
 * Play services availability checker.
 */
package com.cydario.dagger

import android.app.NotificationManager
import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import dagger.Module
import dagger.Provides

@Module
class NotificationsModule {
    companion object {
        @JvmStatic
        @Provides
        fun provideNotificationManager(context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * Takes no dependencies and returns the library's shared GoogleApiAvailability instance.
         */
        @JvmStatic
        @Provides
        fun provideGoogleApiAvailability(): GoogleApiAvailability = GoogleApiAvailability.getInstance()
    }
}
