/*
 * Inflates three view-binding classes under Robolectric and checks that each bound view exists,
 * either as a direct child of the root or as the view findViewById returns for the expected id.
 */
package com.cydario.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.cydario.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The launcher's screen and the bottom-bar host bind to the layouts the build ships. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartLayoutsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun launcherScreenHasItsContainers() {
        val binding = MainActiveScreenBinding.inflate(inflater)

        assertNotNull(binding.root.findViewById(R.id.content_frame))
        // assertSame on parent shows each container is a direct child of the root, not nested
        // deeper.
        assertSame(binding.root, binding.regWallContainer.parent)
        assertSame(binding.root, binding.announcementContainer.parent)
        assertSame(binding.root, binding.parentalGateContainer.parent)
        assertSame(binding.root, binding.challengeNotificationContainer.parent)
    }

    @Test
    fun bottomBarHostBindsItsTabContainerAndBar() {
        // MainActivityBinding is bound to the fragment_bottom_bar layout rather than inflated from
        // its own, so bind must find its views in that layout.
        val binding = MainActivityBinding.bind(inflater.inflate(R.layout.fragment_bottom_bar, null))

        assertSame(binding.root, binding.container.parent)
        assertSame(binding.root, binding.newBottomBar.parent)
    }

    @Test
    fun signInFrameBindsItsLoginAndPasswordFields() {
        val binding = SignInFrameBinding.inflate(inflater)

        // The binding's fields must be the same objects as the views with ids Fd and g8 in the
        // inflated layout.
        assertSame(binding.root.findViewById<View>(R.id.Fd), binding.emailInput)
        assertSame(binding.root.findViewById<View>(R.id.g8), binding.passwordInput)
    }
}
