/*
 * Lets the user switch the API host and then restart the app signed out. The click listener reads
 * the typed host, rejects an empty value or one that matches the store's current base URL ignoring
 * case, writes the new host to apiStore and calls restartApp. restartApp clears session and user
 * fields, restarts the activity and then resets the application. apiStore is injected in onAttach,
 * so it is only usable from then on.
 */
package com.cydario.mvvm.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import com.cydario.MainApplication
import com.cydario.R
import com.cydario.dagger.DaggerUtil
import com.cydario.databinding.FragmentSettingsApiBinding
import com.cydario.internal.preferences.ApiStore
import com.cydario.logging.Logger
import com.cydario.model.DataHolder
import com.cydario.mvvm.common.BaseFragment
import com.cydario.utils.viewBinding
import javax.inject.Inject

class SettingsApiFragment : BaseFragment() {

    /**
     * Filled in by the injection call in onAttach, so reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var apiStore: ApiStore

    override val layoutRes: Int = R.layout.M0

    private val binding by viewBinding { FragmentSettingsApiBinding.bind(it) }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so apiStore is already set for every later
        // lifecycle callback and click.
        DaggerUtil.getInstance().requireApplicationComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        throw IllegalStateException("Accessed SettingsApiFragment on release build")
    }

    private fun clearUserData() {
        // When the fragment is not attached to an activity, nothing is cleared.
        if (activity == null) return

        fcmManager.unregister()

        // The session id, password and token are blanked, the username is reset to the guest name
        // and demo tactics are marked unloaded, leaving a signed-out state for the restart.
        appData.liveSessionId = ""
        appData.password = ""
        appData.userToken = ""
        appData.clearSavedCompGame()
        DataHolder.getInstance().clearCapturedPoints()
        appData.username = "guest user"
        appData.password = ""
        appData.demoTacticsLoaded = false
    }

    private fun restartApp() {
        // Data is cleared before the activity restart and application reset, so neither starts
        // with the old session.
        clearUserData()
        requireActivity().restartActivity()
        (requireContext().applicationContext as MainApplication).resetApplication()
    }

    // Switches the API host to the one typed in and restarts the app with cleared user data
    private inner class SettingsApiClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            val endpointUrl = binding.hostEdt.text.toString()
            if (endpointUrl.isEmpty()) {
                showToast("You need an API host you silly you")
                return
            }

            // The comparison ignores case, so text that differs from apiStore.baseUrl only in
            // letter case counts as the host already in use.
            if (endpointUrl.equals(apiStore.baseUrl, ignoreCase = true)) {
                showToast("You are already using this API host")
                return
            }

            // The host is stored before restartApp runs, so it is already saved when the restart
            // begins.
            apiStore.host = endpointUrl
            Logger.debug(TAG, "Changing to API endpoint: $endpointUrl")
            showToast("You selected: $endpointUrl. That's a fantastic choice!")

            restartApp()
        }
    }

    companion object {
        const val TAG = "SettingsApiFragment"

        @JvmStatic
        fun newInstance(): SettingsApiFragment = SettingsApiFragment()
    }
}
