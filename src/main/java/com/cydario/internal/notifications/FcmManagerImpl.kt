/*
 * Keeps this device's FCM token registered with the backend, using FcmStore as the record of what
 * was last registered. registerForFcmIfNecessary checks Play Services and the stored token and
 * version, then fetches a token off the main thread and posts it. onTokenRefreshed posts a token
 * it is given directly. Both save the token through saveFcmToken only after the server accepts it.
 * unregisterFcmToken asks the server to delete the stored token and wipes the store. Every request
 * is fire-and-forget, so failures only reach the log.
 */
package com.cydario.internal.notifications

import android.annotation.SuppressLint
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.v1.fcm.FcmService
import com.cydario.logging.Logger
import com.cydario.api.TokenSource
import com.cydario.utils.GooglePlayUtil
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

class FcmManagerImpl @Inject constructor(
    private val fcmStore: FcmStore,
    private val fcmService: FcmService,
    private val googlePlayUtil: GooglePlayUtil,
    private val appData: TokenSource,
    private val serverErrorExtractor: ServerErrorExtractor,
) : FcmManager {

    @SuppressLint("CheckResult")
    override fun registerForFcmIfNecessary() {
        if (googlePlayUtil.isAvailable()) {
            if (needsRegistration()) {
                // The outcome is recorded by doOnComplete and doOnError inside the chain, so the
                // final subscribe has empty callbacks. Its empty error callback keeps a failure
                // from reaching RxJava's global error handler.
                googlePlayUtil.fetchFcmToken()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { Logger.verbose(TAG, "Registering for FCM") }
                    .flatMapCompletable { fcmToken ->
                        fcmService.postFcmToken(fcmToken)
                            .doOnComplete { saveFcmToken(fcmToken) }
                            .doOnError {
                                // A duplicate token error means the server already knows this token
                                if (it is HttpException &&
                                    serverErrorExtractor.toErrorResponse(it).code == DUPLICATE_TOKEN_ERROR_CODE
                                ) {
                                    // A duplicate is treated as success, so the token is saved and
                                    // later calls skip registration.
                                    saveFcmToken(fcmToken)
                                } else {
                                    Logger.errorWithThrowable(TAG, it, "Failed to register for FCM")
                                }
                            }
                    }
                    .subscribe({}, {})
            } else {
                Logger.debug(TAG, "FCM already registered. Token: ${fcmStore.token}")
            }
        } else {
            Logger.warn(TAG, "Invalid Google Play Services!")
        }
    }

    @SuppressLint("CheckResult")
    override fun onTokenRefreshed(fcmToken: String) {
        // Clearing before the post means a failed post leaves no earlier token recorded as
        // registered.
        fcmStore.clear()
        fcmService.postFcmToken(fcmToken)
            .doOnSubscribe {
                Logger.verbose(TAG, "Registering new FCM token with cydario server")
            }
            .subscribe({ saveFcmToken(fcmToken) }) {
                Logger.errorWithThrowable(TAG, it, "Failed to register new FCM token with cydario server")
            }
    }

    @SuppressLint("CheckResult")
    override fun unregisterFcmToken() {
        // Nothing is sent when the stored token is empty.
        fcmStore.token.let { token ->
            if (token.isNotEmpty()) {
                fcmService.deleteFcmRegistration(appData.accessToken, token)
                    .subscribe({
                        Logger.debug(TAG, "Successfully unregistered FCM token with chess.com server")
                    }, {
                        Logger.errorWithThrowable(TAG, it, "Failed to unregister FCM token")
                    })
            }
        }
        // The store is cleared as soon as the delete request is started, without waiting for its
        // result.
        fcmStore.clear()
    }

    private fun needsRegistration(): Boolean {
        // Example: a stored version of 67 against the 68 returned below forces a fresh
        // registration even when a token is stored.
        return fcmStore.token.isEmpty() || fcmStore.appVersion != getFcmAppVersion()
    }

    private fun getFcmAppVersion(): Int {
        return 68
    }

    private fun saveFcmToken(fcmToken: String) {
        // An empty token is never saved and leaves the store as it was.
        if (fcmToken.isNotEmpty()) {
            fcmStore.saveToken(fcmToken, getFcmAppVersion())
            Logger.debug(TAG, "Successfully registered FCM token with cydario server")
        } else {
            Logger.error(TAG, "Token from the server was null! Nothing we can store")
        }
    }

    companion object {
        private const val DUPLICATE_TOKEN_ERROR_CODE = "11004"

        private val TAG = Logger.tagForClass(FcmManagerImpl::class.java)
    }
}
