/*
 * Given the top FragmentActivity, resets the router to home and then shows fragment in
 * content_frame under tag, with fade animations for entry, exit and back navigation.
 */
package com.cydario.navigation

import androidx.fragment.app.FragmentActivity
import com.cydario.R
import com.cydario.logging.Log2

internal class OpenFirstFragmentAction(
    private val tag: String,
    private val router: AppRouterImpl,
    private val fragment: BottomNavigationHostFragment,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val topActivity = p1 as FragmentActivity
        Log2.debug("Router", "openFirstFragment($tag) topActivity-$topActivity")
        val fragmentManager = topActivity.supportFragmentManager

        router.navigateHome()

        // The fragment is added only when none with this tag is present, so an existing instance
        // is kept rather than replaced.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out,
                )
                replace(
                    R.id.content_frame,
                    fragment,
                    tag,
                )
                // commit() schedules the transaction rather than running it immediately.
                commit()
            }
        }
    }
}
