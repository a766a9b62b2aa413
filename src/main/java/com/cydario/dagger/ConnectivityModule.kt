/*
 * Dagger module supplying the system ConnectivityManager, fetched from the graph's Context and
 * cast.
 */
package com.cydario.dagger

import android.content.Context
import android.net.ConnectivityManager
import dagger.Module
import dagger.Provides

@Module
class ConnectivityModule {
    companion object {
        /**
         * Static, so Dagger needs no module instance.
         */
        @JvmStatic
        @Provides
        fun provideConnectivityManager(context: Context): ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
