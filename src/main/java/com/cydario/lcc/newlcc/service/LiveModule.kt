/*
 * Dagger bindings for the live chess layer. Each interface resolves to its implementation, and
 * `@Singleton` makes it one shared instance within the component. So the `LiveUiToLccHelper`,
 * `LiveEventsToUiListener`, `LiveChessUiRegistry`, `LiveUiLifecycleHelper` and `LiveStarter`
 * injected in different places are the same objects.
 */
package com.cydario.lcc.newlcc.service

import com.cydario.lcc.newlcc.LiveEventsToUiListener
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.internal.LccHelperImpl
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class LiveModule {
    @Singleton
    @Binds
    abstract fun bindsLiveUiToLccHelper(liveHakt: LccHelperImpl): LiveUiToLccHelper

    @Singleton
    @Binds
    abstract fun bindsLiveEventsToUiListener(listener: LiveEventsToUiListenerImpl): LiveEventsToUiListener

    @Singleton
    @Binds
    abstract fun bindLiveChessUiRegistry(liveChessUiRegistry: LiveChessUiRegistryImpl): LiveChessUiRegistry

    @Singleton
    @Binds
    abstract fun bindLiveUiLifecycleHelper(liveUiLifecycleHelperImpl: LiveUiLifecycleHelperImpl): LiveUiLifecycleHelper

    @Singleton
    @Binds
    abstract fun bindLiveStarter(liveServiceStarterImpl: LiveServiceStarterImpl): LiveStarter
}
