/*
 * Shows the puzzles start screen with the player's score and routes the start button onward.
 * Dependencies are injected in onCreate, before the view code reads them. onStart refreshes the
 * score each time the screen becomes visible.
 */
package com.cydario.ui.fragments.puzzles

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cydario.R
import com.cydario.dagger.AppComponent
import com.cydario.databinding.FragmentStartPuzzlesBinding
import com.cydario.navigation.AppRouter
import com.cydario.statics.AppData
import com.cydario.utils.featureflags.FeatureFlag
import com.cydario.utils.featureflags.FeatureFlagProvider
import com.cydario.utils.viewBinding
import com.cydario.utils.widget.bind
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class StartPuzzlesFragment : Fragment(R.layout.fragment_start_puzzles) {

    companion object {
        const val TAG = "StartPuzzlesFragment"
        fun newInstance() = StartPuzzlesFragment()
    }

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var appData: AppData

    @Inject
    lateinit var featureFlagProvider: FeatureFlagProvider

    private val binding by viewBinding(FragmentStartPuzzlesBinding::bind)
    /**
     * Starts already disposed, so calling dispose before any subscription is set does nothing.
     */
    private var disposable: Disposable = Disposable.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated and onStart read the lateinit fields, or they throw.
        AppComponent.getInstance()
            .component()
            .inject(this)
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        disposable.dispose()
        // The panel binding is nullable, so the score is skipped when the layout lacks it.
        binding.panelInfoTacticsView?.setPlayerScore(appData.playerScore())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.startBtn.bind {
            // Cleared first so the chosen destination starts on an empty stack.
            appRouter.clearFragmentStack()
            when {
                // The flag outranks login state: a logged-out user with the flag on still goes to
                // compose puzzles.
                featureFlagProvider.isEnabled(FeatureFlag.COMPOSE_PUZZLES) -> appRouter.toComposePuzzles()
                appData.isLoggedIn() -> appRouter.toPuzzles()
                else -> appRouter.toLogin()
            }
        }
    }
}
