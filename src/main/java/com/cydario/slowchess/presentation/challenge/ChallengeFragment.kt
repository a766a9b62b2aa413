/*
 * Hosts the friend challenge screen as a Compose view inside a fragment. The screen gets a view
 * model scoped to this fragment and a back action that goes through the activity's back
 * dispatcher.
 */
package com.cydario.slowchess.presentation.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.compose.content
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChallengeFragment : ChallengeBaseFragment() {

    private val fragmentSupplier = { this }
    /**
     * The owner is the fragment itself; LazyThreadSafetyMode.NONE skips locking, so the first
     * access must come from a single thread.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE) { fragmentSupplier() as ViewModelStoreOwner }
    /**
     * The view model lives in this fragment's store, so it survives recomposition and
     * configuration changes for as long as the fragment's store does. If the owner supplies no
     * factory or extras, the fragment's default factory and empty extras are used.
     */
    private val viewModel: SlowChessChallengeViewModel by ViewModelLazy(
        SlowChessChallengeViewModel::class,
        { storeOwner.value.viewModelStore },
        { (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory },
        { (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty },
    )

    @Composable
    private fun Content() {
        // remember(this) keeps one back action per fragment instance, so recomposition does not
        // recreate it.
        ChallengeScreen(viewModel, remember(this) { { requireActivity().onBackPressedDispatcher.onBackPressed() } })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The content builder returns a view that runs Content, so the returned view has no XML
        // layout behind it.
        return content { Content() }
    }
}
