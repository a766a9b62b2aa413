/*
 * Shows the challenged opponent's avatar, name and rating, along with the time controls, all read
 * from fragment arguments written by showIfNecessary. onCreate injects the avatar loader before
 * onViewCreated uses it. It also turns off back-press and outside-touch cancelling, so only the
 * close and cancel buttons cancel the dialog. Cancelling goes through onCancel, which tells a
 * parent or activity listener using TAG. The companion shows and dismisses the dialog by that same
 * TAG.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.utils.OnDialogDismissListener
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydario.R
import com.cydario.lcc.newlcc.presentation.liveFragmentInjector
import com.cydario.databinding.DialogGameChallengeBinding
import com.cydario.utils.withArgs
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.interfaces.AvatarLoader
import com.cydario.utils.widget.setDebounceOnClickListener
import javax.inject.Inject

/**
 * A [DialogFragment] shown to a player when sending a request to join a game.
 */
internal class LiveChessGameChallengeDialogFragment : DialogFragment(R.layout.dialog_game_challenge) {

    /**
     * Read again on each access; gives an empty string when there are no arguments or no value.
     */
    private val controls
        get() = arguments?.getString(ARG_TIME_CONTROLS).orEmpty()
    /**
     * Throws if arguments or the opponent parcel are missing, so the fragment must be created
     * through showIfNecessary.
     */
    private val opponent
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_OPPONENT, PlayerInfo::class.java) }!!

    @Inject
    internal lateinit var avatarLoader: AvatarLoader

    /**
     * @see DialogInterface.OnCancelListener.onCancel
     */
    override fun onCancel(dialog: DialogInterface) {
        // The parent fragment is told first, else the activity, with TAG identifying this dialog;
        // if neither is a OnDialogDismissListener, no one is told.
        super.onCancel(dialog)
        (parentFragment as? OnDialogDismissListener ?: requireActivity() as? OnDialogDismissListener)?.onDialogDismiss(TAG)
    }

    /**
     * @see Fragment.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveFragmentInjector().inject(this)
        // Back press and outside touch no longer close the dialog. Only the dialog?.cancel() calls
        // below do, and they still reach onCancel.
        setCancelable(false)
    }

    /**
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogGameChallengeBinding.bind(view)

        avatarLoader.load(binding.avatar, opponent.avatar, R.dimen.playAvatar)
        binding.name.text = opponent.username
        binding.rating.text = getString(R.string.rating_with_arg, opponent.rating)
        binding.rating.isVisible = opponent.ratingVisible
        binding.controls.text = controls
        // Both buttons cancel rather than dismiss, so the listener in onCancel is told in either
        // case. Only the cancel button is debounced.
        binding.close.setOnCloseClickListener { dialog?.cancel() }
        binding.cancel.setDebounceOnClickListener { dialog?.cancel() }
    }

    companion object {
        /**
         * Used both as the fragment-manager tag and as the id passed to onDialogDismiss.
         */
        const val TAG = "LiveChessGameChallengeDialogFragment"

        private const val ARG_OPPONENT = "opponent"
        private const val ARG_TIME_CONTROLS = "time_controls"

        /**
         * Shows the dialog with the given opponent and time controls.
         */
        fun showIfNecessary(fragmentManager: FragmentManager, playerInfo: PlayerInfo, timeControls: String) {
            val text = LiveChessGameChallengeDialogFragment()
            text.withArgs {
                putParcelable(ARG_OPPONENT, playerInfo)
                putString(ARG_TIME_CONTROLS, timeControls)
            }

            // Shown under TAG, the same tag dismissIfNecessary looks up.
            text.showDialogIfAbsent(fragmentManager, TAG)
        }

        fun dismissIfNecessary(fragmentManager: FragmentManager) {
            fragmentManager.dismissDialogByTag(TAG)
        }
    }
}
