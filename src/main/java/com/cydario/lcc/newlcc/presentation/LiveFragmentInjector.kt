package com.cydario.lcc.newlcc.presentation

import androidx.fragment.app.Fragment
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeFragment
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameChallengeDialogFragment
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchFragment
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogFragment
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Fills the injected members of the live challenge screens and dialogs; the fragment component
 * implements it, as it does GameFragmentInjector for the game screen.
 */
internal interface LiveFragmentInjector {
    fun inject(fragment: LiveChessChallengeFragment)
    fun inject(fragment: LiveChessGameSearchFragment)
    fun inject(fragment: LiveChessGameChallengeDialogFragment)
    fun inject(fragment: LiveChessIncomingChallengeDialogFragment)
    fun inject(fragment: LiveChessMultipleChallengesDialogFragment)
}

/** The fragment component of the host activity's graph for this attached fragment. */
internal fun Fragment.liveFragmentInjector(): LiveFragmentInjector =
    FragmentComponentManager(this).generatedComponent() as LiveFragmentInjector
