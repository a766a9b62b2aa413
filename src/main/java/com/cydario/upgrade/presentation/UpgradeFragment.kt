package com.cydario.upgrade.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import com.cydario.api.AccountApi
import com.cydario.api.SubscriptionApi
import com.cydario.api.internal.UserSessionManager
import com.cydario.internal.preferences.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills these lateinit fields during attach, so they must stay non-private and must not be
 * read before then.
 */
@AndroidEntryPoint
internal class UpgradeWebSubManagementFragment : Hilt_UpgradeFragmentBase() {

    @Inject
    lateinit var _accountApi: AccountApi
    @Inject
    lateinit var _preferenceStore: PreferenceStore
    @Inject
    lateinit var _subscriptionApi: SubscriptionApi
    @Inject
    lateinit var _sessionManager: UserSessionManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // content builds a ComposeView that follows this fragment's view lifecycle.
        return content {
            SubscriptionRequestEffect()
        }
    }
}
