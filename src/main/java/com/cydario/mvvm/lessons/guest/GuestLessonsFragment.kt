/*
 * Shows a guest screen for lessons with an image, a title and two buttons, and hands sign-in and
 * sign-up taps to the host through parentFace. The host opens the matching screen under a fixed
 * string tag. The layout is named through layoutRes, and its views are reached through a binding
 * built from that layout.
 */
package com.cydario.mvvm.lessons.guest

import android.os.Bundle
import android.view.View
import com.cydario.R
import com.cydario.databinding.FragmentGuestBinding
import com.cydario.mvvm.common.BaseFragment
import com.cydario.ui.fragments.signup.SignUpUserTypeFragment
import com.cydario.ui.fragments.welcome.SignInFragment
import com.cydario.utils.viewBinding

class GuestLessonsFragment : BaseFragment() {

    companion object {
        const val TAG: String = "GuestLessonsFragment"

        @JvmStatic
        fun newInstance(): GuestLessonsFragment {
            return GuestLessonsFragment()
        }
    }

    override val layoutRes: Int = R.layout.fragment_guest

    /**
     * Binds to an existing view, so it is read only in onViewCreated, after the view exists, and
     * not in onCreate.
     */
    private val binding: FragmentGuestBinding by viewBinding(FragmentGuestBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before any view exists, so the main navigation request does not wait
        // for the layout.
        showMainNavigation(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            logoImage.setImageResource(R.drawable.guest_lessons_image)
            titleText.setText(R.string.guest_lessons_title)

            signInButtons.signInButton.setOnClickListener {
                // The tag is a literal that matches the opened class name, not a constant taken
                // from that class.
                parentFace.openFragment(SignInFragment.newInstance(), "SignInFragment")
            }
            signInButtons.signUpButton.setOnClickListener {
                parentFace.openFragment(
                    SignUpUserTypeFragment.newInstance(), "SignUpUserTypeFragment"
                )
            }
        }
    }
}
