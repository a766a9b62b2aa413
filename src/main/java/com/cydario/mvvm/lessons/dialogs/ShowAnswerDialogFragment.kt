/*
 * Shows a dialog with a title and two buttons, skip and show answer. Each button dismisses the
 * dialog and then reports the choice to the Listener through doSafelyWithListener. The views are
 * wired in onStart, after onCreateView has inflated the layout, so requireView does not throw
 * there.
 */
package com.cydario.mvvm.lessons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.R
import com.cydario.logging.Logger
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener
import com.cydario.widgets.RoboButton
import com.cydario.widgets.RoboTextView
import io.reactivex.functions.Consumer

class ShowAnswerDialogFragment : BaseDialogFragmentWithListener<ShowAnswerDialogFragment.Listener>() {

	/**
	 * Gets one callback per button tap, after dismiss has been called.
	 */
	interface Listener {
		fun skipSelected()
		fun showAnswerSelected()
	}

	companion object {
		@JvmField
		val TAG: String = Logger.tagForClass(ShowAnswerDialogFragment::class.java)
		@JvmStatic
		fun newInstance(): ShowAnswerDialogFragment {
			return ShowAnswerDialogFragment()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(2131492925, container, false)
	}

	override fun onStart() {
		super.onStart()
		// onStart runs again each time the fragment restarts, so initViews runs again too.
		// setOnClickListener replaces the earlier listener rather than adding another.
		initViews()
	}

	private fun initViews() {
		val message = requireView().findViewById<RoboTextView>(R.id.dialogTitleTxt)
		message.setText(2131755588)
		val description = requireView().findViewById<RoboTextView>(R.id.dialogMessageTxt)
		// Only the title text is shown here; GONE also removes the message view from the layout
		// space.
		description.visibility = View.GONE
		val skipButton = requireView().findViewById<RoboButton>(R.id.skipBtn)
		skipButton.setOnClickListener {
			dismiss()
			doSafelyWithListener(Consumer { obj: Listener -> obj.skipSelected() })
		}
		val okButton = requireView().findViewById<RoboButton>(R.id.showAnswerBtn)
		okButton.setOnClickListener {
			dismiss()
			doSafelyWithListener(Consumer { obj: Listener -> obj.showAnswerSelected() })
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
