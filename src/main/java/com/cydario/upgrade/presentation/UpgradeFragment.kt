/*
 * The fragment is a Hilt entry point whose whole view is a Compose host running
 * SubscriptionRequestEffect. Hilt fills the three injected fields when the fragment attaches,
 * which is before onCreateView, although nothing shown here reads them.
 */
package com.cydario.upgrade.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import com.cydario.api.TokenSource
import com.cydario.api.internal.UserAgentProvider
import com.cydario.internal.preferences.ApiHostStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class UpgradeWebSubManagementFragment : Hilt_UpgradeFragmentBase() {

    @Inject
    lateinit var apiStore: ApiHostStore
    @Inject
    lateinit var userTokenProvider: TokenSource
    @Inject
    lateinit var userAgentProvider: UserAgentProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            SubscriptionRequestEffect()
        }
    }
}
