/*
 * Runs a fixed sequence of post-login steps for a user session. Crash-log identity comes first,
 * then the lifecycle login callback, analytics user properties, push registration, bot loading, a
 * live-chess refresh event, avatar and board setup, and the logged-in bottom bar. The lifecycle
 * post-login callback runs last. The class keeps no state of its own beyond its injected
 * collaborators.
 */
package com.cydario.login

import com.cydario.lifecycle.AppLifecycleDispatcher
import com.cydario.utilities.logging.CrashlyticsLogger

class SessionInitializer(
    private val appData: com.cydario.statics.AppData,
    private val amplitudeTracker: com.cydario.analytics.tracking.AmplitudeTracker,
    private val fcmManager: com.cydario.internal.notifications.FcmManager,
    private val botsService: com.cydario.bots.model.BotsService,
    private val liveChessStateStore: com.cydario.live.client.LccRepository,
    private val avatarManager: com.cydario.avatar.model.AvatarManager,
    private val appRouter: com.cydario.navigation.AppRouter,
    private val boardsAndPiecesManager: com.cydario.avatar.model.BoardsAndPiecesManager,
    private val appLifecycleDispatcher: AppLifecycleDispatcher,
) {
    fun initializeSession(isNewUser: Boolean) {
        // The crash logger receives the username and UUID ahead of every other collaborator call.
        CrashlyticsLogger.initUser(appData.username, appData.userUuid)
        appLifecycleDispatcher.onLogin(isNewUser)
        amplitudeTracker.updateUserProperties()
        fcmManager.registerForFcmIfNecessary()
        botsService.loadBots()
        liveChessStateStore.sendRefreshEvent()
        avatarManager.onLogin()
        boardsAndPiecesManager.onLogin()
        appRouter.showLoggedInBottomBar()
        // postLogin is the final step, after all the others, and gets the same isNewUser flag that
        // onLogin received.
        appLifecycleDispatcher.postLogin(isNewUser)
    }
}
