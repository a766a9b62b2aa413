/*
 * Shows a guest placeholder on the videos screen with a title and sign-in and sign-up buttons.
 * Each button opens its fragment through parentFace.
 */
package com.cydario.mvvm.videos.guest

import android.os.Bundle
import android.view.View
import com.cydario.R
import com.cydario.databinding.FragmentGuestBinding
import com.cydario.mvvm.common.BaseFragment
import com.cydario.ui.fragments.signup.SignUpUserTypeFragment
import com.cydario.ui.fragments.welcome.SignInFragment
import com.cydario.utils.viewBinding

class GuestVideosFragment : BaseFragment() {

    override val layoutRes = R.layout.L0

    private val binding: FragmentGuestBinding by viewBinding { FragmentGuestBinding.bind(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so the navigation toggle and
        // screen-view log happen once per fragment instance and are not repeated when the view is
        // recreated.
        showMainNavigation(show = true)
        logScreenView("Videos")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setText(R.string.Vi)

        // Each button opens its fragment under a tag string equal to that fragment's class name.
        binding.signInButtons.signInButton.setOnClickListener {
            parentFace.openFragment(SignInFragment.newInstance(), "SignInFragment")
        }
        binding.signInButtons.signUpButton.setOnClickListener {
            parentFace.openFragment(SignUpUserTypeFragment.newInstance(), "SignUpUserTypeFragment")
        }
    }

    companion object {
        const val TAG = "GuestVideosFragment"

        @JvmStatic
        fun newInstance() = GuestVideosFragment()
    }
}
