/*
 * Base fragment that gives subclasses injected app services, cached device facts and shared
 * request-error handling. onCreate injects dependencies first, then caches a Handler, the tablet
 * flag, screen density and a text colour list. onViewCreated picks up an optional swipe progress
 * bar, onStart reconnects this fragment to a surviving no-network dialog, and onStop clears
 * subscriptions. The inner update-listener classes send server errors and loading state back into
 * this fragment. They can log the user out, ignore an error, show the no-network dialog or drive
 * the progress bar.
 */
package com.cydario.ui.fragments

import reactive.SubscriptionBag

import android.content.Intent
import android.content.res.ColorStateList
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.SwipeProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorvolio.live.util.EventLogger
import com.cydario.R
import com.cydario.backend.helpers.RestHelper
import com.cydario.backend.interfaces.BaseFragmentUpdateListener
import com.cydario.dagger.AppComponent
import com.cydario.logging.Logger2
import com.cydario.navigation.AppRouter
import com.cydario.statics.AppData
import com.cydario.ui.activities.BaseFragmentActivity
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener
import com.cydario.ui.fragments.dialogs.NoNetworkDialogFragment
import com.cydario.utilities.AppUtils
import com.cydario.utils.ConnectivityUtil
import com.cydario.utils.interfaces.Logouter
import com.cydario.utils.interfaces.SoundPlayer

import javax.inject.Inject

abstract class CommonLogicFragment : BasePopupsFragment(), NoNetworkDialogFragment.Listener {

    @Inject
    protected lateinit var logouter: Logouter

    @Inject
    protected lateinit var appRouter: AppRouter

    @Inject
    lateinit var soundPlayer: SoundPlayer

    @Inject
    protected lateinit var appData: AppData

    @Inject
    protected lateinit var connectivityUtil: ConnectivityUtil

    protected var themeFontColorStateList: ColorStateList? = null
    protected var density = 0f

    /**
     * A null value means the id is not loaded yet, and -1 is also treated as unloaded.
     */
    private var cachedUserId: Long? = null
    /**
     * Filled in onCreate and, if still null, lazily by isTablet.
     */
    private var cachedIsTablet: Boolean? = null
    private var progressBar: SwipeProgressBar? = null

    /**
     * Emptied in onStop, so anything added here lasts only until the fragment next stops.
     */
    protected val subscriptions = SubscriptionBag()

    protected lateinit var handler: Handler
    protected var need2update = true

    protected open val userToken: String get() = appData.getUserToken()
    protected open val userId: Long get() {
        // If appData returns -1, the cache keeps -1 and the next access asks appData again, until
        // a real id arrives.
        if (cachedUserId == null || cachedUserId == -1L) {
            cachedUserId = appData.getUserId()
        }
        return cachedUserId!!
    }
    protected open val username: String get() = appData.getUsername()

    /**
     * Returns 0 while detached instead of querying AppUtils.
     */
    protected open val streamVolume: Int get() = if (activity == null) 0 else AppUtils.getStreamVolume(activity)
    /**
     * requireActivity throws when the fragment is detached, and the cast throws if the host is not
     * a BaseFragmentActivity.
     */
    protected open val instance: BaseFragmentActivity get() = requireActivity() as BaseFragmentActivity

    open val isNeedToUpgrade: Boolean get() = AppUtils.isNeedToUpgrade(appData)

    protected open val isActivityValid: Boolean get() = activity != null && !activity!!.isFinishing

    protected open val isNetworkAvailable: Boolean get() = connectivityUtil.isNetworkAvailable()

    protected open val isActivityInvalid: Boolean
        get() = !isActivityValid

    protected open val isTablet: Boolean get() {
        if (cachedIsTablet == null) {
            cachedIsTablet = AppUtils.isTablet(activity)
        }
        return cachedIsTablet!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Fills the @Inject lateinit fields, which throw if they are read before this call runs.
        AppComponent.getInstance().getComponent().inject(this)

        super.onCreate(savedInstanceState)
        val activity = activity
        // Handler() binds to the Looper of the calling thread, which here is the thread running
        // onCreate.
        handler = Handler()
        setHasOptionsMenu(true)
        cachedIsTablet = AppUtils.isTablet(activity)
        val displayMetrics = resources.displayMetrics
        density = displayMetrics.density

        themeFontColorStateList = ContextCompat.getColorStateList(requireContext(), R.color.text_white)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.swipeProgressBar)
    }

    override fun onStart() {
        super.onStart()
        // If the child fragment manager still holds a dialog tagged "NoNetworkDialogFragment", for
        // example one restored after recreation, this fragment becomes its listener again.
        reattachListenerToDialogFragment(this, "NoNetworkDialogFragment")
    }

    override fun onStop() {
        super.onStop()
        subscriptions.clear()
    }

    protected open fun <T> reattachListenerToDialogFragment(
        listener: T,
        vararg fragmentTags: String
    ) {
        // Tags with no matching fragment are skipped. Any fragment found must be a
        // BaseDialogFragmentWithListener, or the cast throws.
        for (fragmentTag in fragmentTags) {
            if (childFragmentManager.findFragmentByTag(fragmentTag) != null) {
                Logger2.debug(TAG, "Reattaching fragment with tag: %s to %s", fragmentTag, listener)
                (childFragmentManager.findFragmentByTag(fragmentTag) as BaseDialogFragmentWithListener<T>).setListener(listener)
            }
        }
    }

    override fun onGoToNetworkSettings() {
        goToNetworkSettings()
    }

    protected open fun setTitle(v: View, resourceId: Int) {
        val titleTxt = v.findViewById<TextView>(R.id.titleTxt)
        // Does nothing to the view if it has no titleTxt.
        titleTxt?.text = getString(resourceId)
    }

    protected open fun inLandscape(): Boolean = AppUtils.inLandscape(activity)

    protected open fun inPortrait(): Boolean = AppUtils.inPortrait(activity)

    /**
     * Both constructors pass the host activity through instance, so these listeners must be
     * created while the fragment is attached.
     */
    open inner class ChessUpdateListener<ItemType> : BaseFragmentUpdateListener<ItemType> {

        constructor() : super(instance, this@CommonLogicFragment) {}

        constructor(
            requestedClass: Class<ItemType>
        ) : super(instance, this@CommonLogicFragment, requestedClass) {
        }

        override fun errorHandle(resultCode: Int?) {
            // For any other decoded server code, and for result codes that carry no server code,
            // handling falls through to super.errorHandle. For example, a decoded 9 returns with
            // no further handling. A resultCode of -4 shows the no-network dialog and still
            // reaches super.
            if (RestHelper.containsServerCode(resultCode)) {
                val code = RestHelper.decodeServerCode(resultCode)
                // server codes 1, 2 and 26 log the user out; 9 and 10003 are ignored
                if (code == 1 ||
                    code == 2
                ) {
                    logouter.logout(false)
                    return
                } else if (code == 9) {
                    return
                } else if (code == 26) {
                    logouter.logout(false)
                    return
                } else if (code == 10003) {
                    return
                }
            } else if (resultCode == -4) {
                this@CommonLogicFragment.showNoNetworkDialog(this@CommonLogicFragment)
            }
            super.errorHandle(resultCode)
        }
    }

    open inner class ChessLoadUpdateListener<ItemType>: ChessUpdateListener<ItemType> {
        constructor() : super()

        constructor(requestedClass: Class<ItemType>) : super(requestedClass)

        /**
         * Sends the listener's progress state to the fragment's swipe progress bar.
         */
        override fun showProgress(inProgress: Boolean) {
            this@CommonLogicFragment.showLoadingProgress(inProgress)
        }
    }

    protected open fun showLoadingProgress(show: Boolean) {
        // Does nothing if the layout has no swipeProgressBar or the view is not yet created.
        progressBar?.let { bar ->
            if (show) {
                bar.start()
            } else {
                bar.stop()
            }
        }
    }

    /**
     * LOGGING
     */
    protected open fun logGameEvent(action: String, label: String) {
        // Game events and basic events differ only in the category string passed to EventLogger.
        EventLogger.logEvent("Game", action, label)
    }

    protected open fun logBasicEvent(action: String, label: String) {
        EventLogger.logEvent("Basic", action, label)
    }

    protected open fun logTest(msg: String?) {
        if (msg != null) {
            Logger2.debug("TEST", msg)
        }
    }

    /**
     * NETWORKING
     */
    protected open fun goToNetworkSettings() {
        // Does nothing when the activity is gone or finishing. If connectivityUtil.hasWifi() is
        // true it opens Wi-Fi settings, otherwise the Wi-Fi network picker. Both are started with
        // NETWORK_REQUEST so the result can be told apart.
        if (isActivityValid) {
            if (connectivityUtil.hasWifi()) {
                startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), NETWORK_REQUEST)
            } else {
                startActivityForResult(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK), NETWORK_REQUEST)
            }
        }
    }

    protected open fun goToMainScreen() {
        appRouter.openMainScreen()
    }

    companion object {
        private const val TAG = "CommonLogicFragment"
        private const val NETWORK_REQUEST = 3456

        const val FRAME_OPEN_DELAY = 550L
        const val VIEW_UPDATE_DELAY = 500L
    }
}
