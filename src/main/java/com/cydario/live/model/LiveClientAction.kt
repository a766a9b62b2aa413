package com.cydario.live.model

/**
 * Sealed, so a when over actions must cover every subtype or add an else branch.
 */
sealed class LiveClientAction {

    // ********************
    // state settings
    // ********************

    data class StoreSession(
        val session: String,
    ) : LiveClientAction()

    // ********************
    // execute actions
    // ********************

    data object LoadLiveSession : LiveClientAction()
    data class InitiateTheClient(
        val liveSession: String,
    ) : LiveClientAction()

    data class Connect(
        val clientMetadata: LccClientMetadata,
    ) : LiveClientAction()

    data class Disconnect(
        val clientMetadata: LccClientMetadata,
    ) : LiveClientAction()


    // ********************
    // schedule actions
    // ********************
    /**
     * Holds no action to execute
     * */
    class Empty : LiveClientAction()

    data class ScheduleDelayedAction(
        val delay: Long
    ) : LiveClientAction()

    data object CancelScheduledAction : LiveClientAction()

    // ********************
    // utils actions
    // ********************

    data class LogInfo(
        val tag: String = "LccConnectionListener",
        val message: String,
    ) : LiveClientAction()

    /**
     * The default tag differs from LogInfo's, so errors logged without an explicit tag go under a
     * separate tag.
     */
    data class LogError(
        val tag: String = "LccStateStore",
        val throwable: Throwable,
        val message: String,
    ) : LiveClientAction()
}
