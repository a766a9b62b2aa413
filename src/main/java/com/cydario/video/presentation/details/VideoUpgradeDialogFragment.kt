/*
 * Shows the upgrade offer as a dialog and reports its upgrade click and its dismissal. The report
 * goes to the parent fragment if it implements the listener interface, otherwise to the activity.
 * The companion helpers create the dialog and find it again by TAG, which also labels each
 * callback so the host can tell it from other dialogs. Views are looked up by id, and
 * requireViewById throws if the layout lacks one.
 */
package com.cydario.video.presentation.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydario.utils.OnDialogClickListener
import com.cydario.utils.OnDialogDismissListener
import com.cydario.utils.showIfNecessary
import com.cydario.utils.widget.setDebounceOnClickListener
import android.widget.ImageView
import android.widget.TextView
import com.cydario.R

internal class VideoUpgradeDialogFragment : DialogFragment() {

    /**
     * Set on cancel, so the onDismiss that follows reports nothing more and each dismissal is
     * reported once.
     */
    private var isCancelled = false

    // A dialog theme of the app's theme family with the platform's dialog width (its window would wrap the close icon).
    override fun getTheme(): Int = R.style.Theme_MaterialComponents_Dialog_MinWidth

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_fragment_video_upgrade, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close icon dismisses without cancelling, so onDismiss reports the dismissal.
        ViewCompat.requireViewById<ImageView>(view, R.id.icon).setOnClickListener { dismiss() }

        // The click is reported first and the dismiss after it, so a host sees onDialogClick
        // before onDialogDismiss.
        ViewCompat.requireViewById<TextView>(view, R.id.upgrade).setDebounceOnClickListener {
            (parentFragment as? OnDialogClickListener ?: requireActivity() as? OnDialogClickListener)
                ?.onDialogClick(TAG, it.id)
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isCancelled = true
        val listener = (parentFragment as? OnDialogDismissListener) ?: requireActivity() as? OnDialogDismissListener
        listener?.onDialogDismiss(TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isCancelled) return
        val listener = (parentFragment as? OnDialogDismissListener) ?: requireActivity() as? OnDialogDismissListener
        listener?.onDialogDismiss(TAG)
    }

    companion object {

        const val TAG = "VideoUpgradeDialogFragment"

        fun showVideoUpgradeDialog(fragmentManager: FragmentManager) {
            VideoUpgradeDialogFragment().showIfNecessary(fragmentManager, TAG)
        }

        fun dismissVideoUpgradeDialog(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? VideoUpgradeDialogFragment)?.dismiss()
        }
    }
}
