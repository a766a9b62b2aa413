/*
 * Keeps a stack of started FragmentActivity instances and sends navigation calls to the one on top
 * through runInActivity, which runs each action on the main thread. While no activity is started,
 * actions wait in pendingActions, and onActivityStarted replays them on the next activity to
 * start. The lifecycle callbacks keep activityStack current and attach one shared back-stack
 * listener to each activity's fragment manager. The activityStack monitor guards both the stack
 * and the queue, and the members at the end forward to the same few operations.
 */
package com.cydario.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.cydario.R
import com.cydario.api.ServerEnvironment
import com.cydario.avatar.navigation.AvatarNavigator
import com.cydario.gamereview.navigation.GameReviewNavigation
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.lcc.newlcc.ui.LiveGameFragmentHooks
import com.cydario.lcc.newlcc.ui.LiveRouter
import com.cydario.logging.Log2
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.upgrade.navigation.UpgradeNavigator
import com.cydario.utils.navigation.BottomNavItem
import com.cydario.utils.widget.ActivityLifecycleDefaults
import com.cydario.video.navigation.VideoNavigator

class AppRouterImpl(apiStore: ApiHostStore) :
    VideoNavigator,
    AvatarNavigator,
    OnboardingNavigator,
    GameReviewNavigation,
    ActivityLifecycleDefaults,
    UpgradeNavigator,
    LiveGameFragmentHooks,
    LiveRouter,
    AppRouter
{

    // One instance serves every activity, so the removal in onActivityStopped matches the object
    // added in onActivityStarted.
    private val backStackListener = BackStackChangeListener(this)
    // The last element is the most recently started activity not yet stopped; it is changed only
    // under its own monitor, which also guards pendingActions.
    private val activityStack = ArrayDeque<FragmentActivity>()

    override fun onActivityStarted(activity: Activity) {
        (activity as? FragmentActivity)?.let {
            // Pushing the activity and draining the queue under one lock means a concurrent
            // runInActivity either queues before this drain or sees this activity on top.
            val pending = synchronized(activityStack) {
                activityStack.addLast(it)
                // The queue is copied and cleared so the actions run outside the lock; anything
                // queued while they run waits for the next activity start.
                pendingActions.toList().also { p -> pendingActions.removeAll(p) }
            }
            pending.forEach { action ->
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    action(it)
                } else {
                    it.runOnUiThread { action(it) }
                }
            }
            it.supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        }
        Log2.debug("Router", "onActivityStarted($activity) topActivity-${activityStack.lastOrNull()}")
    }

    override fun onActivityStopped(activity: Activity) {
        // This removes the activity wherever it sits, because an activity below the top can stop
        // first; an activity that was never pushed leaves the stack unchanged.
        synchronized(activityStack) { activityStack.remove(activity) }
        (activity as? FragmentActivity)?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
        Log2.debug("Router", "onActivityStopped($activity) topActivity-${activityStack.lastOrNull()}")
    }

    /**
     * Runs [action] on the top activity, on the main thread; without a started
     * activity it is queued until the next one starts.
     */
    override fun runInActivity(action: (FragmentActivity) -> Unit) {
        val topActivity = synchronized(activityStack) {
            activityStack.lastOrNull().also { top -> if (top == null) pendingActions.add(action) }
        }
        if (topActivity != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action(topActivity)
            } else {
                // Off the main thread the action is posted, so this call returns before the action
                // runs.
                topActivity.runOnUiThread { action(topActivity) }
            }
        }
    }

    // Actions waiting for an activity, in the order they were queued; the shown code touches this
    // list only under the activityStack lock.
    private val pendingActions: MutableList<(FragmentActivity) -> Unit> = mutableListOf()

    // The router constructor selects ClearStackFunction's branch that pops the whole back stack;
    // the cast only restates its (Any?) -> Any? type as an action.
    @Suppress("UNCHECKED_CAST")
    override fun navigateHome() = runInActivity(ClearStackFunction(this) as (FragmentActivity) -> Unit)

    override fun clearBackStack() = runInActivity(RestartAppWithLoginAction())

    override fun popToRoot() = navigateToTab(
        R.string.open_with,
        ServerEnvironment.PRODUCTION.host + "/legal"
    )

    override fun navigateWithTag(fragment: BottomNavigationHostFragment, tag: String) = runInActivity(
        OpenFirstFragmentAction(tag, this, fragment)
    )

    override fun finish() {
        runInActivity { it.finish() }
    }

    // True only when the top activity has an added fragment tagged SlowChessFragment; false when
    // no activity is started.
    override fun hasBackStack(): Boolean =
        activityStack.lastOrNull()?.supportFragmentManager?.findFragmentByTag("SlowChessFragment")?.isAdded ?: false

    override fun popBackStack() {
        runInActivity { it.supportFragmentManager.popBackStack() }
    }

    fun onBackStackChanged() {
        val top = activityStack.lastOrNull()
        val fr = top?.supportFragmentManager?.findFragmentById(R.id.content_frame)?.tag
        Log2.debug("Router", "onBackStackChanged topFragment-$fr")
    }

    /**
     * Puts [fragment] over the content frame, on the back stack under [tag]; the screen below leaves (hidden and
     * paused, its exit animation) until back brings it again.
     */
    override fun addFragment(fragment: Fragment, tag: String) {
        runInActivity { topActivity ->
            Log2.debug("Router", "addFragment($tag) topActivity-$topActivity")
            // The screen shown once the transactions committed before this one have run (a start's bottom bar).
            topActivity.supportFragmentManager.executePendingTransactions()
            // The most recently added fragment in the frame, or null when the frame is empty, in
            // which case the new fragment is simply added.
            val below = topActivity.supportFragmentManager.findFragmentById(R.id.content_frame)
            // With addToBackStack, back reverses the whole transaction and shows below again
            // without its lifecycle cap; commit is asynchronous, hence executePendingTransactions
            // above.
            topActivity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.transaction_open_enter,
                    R.anim.transaction_open_exit,
                    R.anim.transaction_close_enter,
                    R.anim.transaction_close_exit,
                )
                .apply { if (below != null) hide(below).setMaxLifecycle(below, Lifecycle.State.STARTED) }
                .add(R.id.content_frame, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun showFragment(tag: String, action: (Fragment) -> Unit) {
        runInActivity(FindFragmentAction(tag, action as (Fragment?) -> Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun launchActivity(intentProducer: (FragmentActivity) -> Intent) {
        // Kind 0 of NavigationFunction builds the intent from the top activity and starts it.
        val action = NavigationFunction(0, intentProducer)
        runInActivity(action as (FragmentActivity) -> Unit)
    }

    override fun navigateToTab(titleRes: Int, link: String) {
        runInActivity(OpenExternalUrlAction(link, titleRes))
    }

    @Suppress("UNCHECKED_CAST")
    override fun navigate(item: BottomNavItem) {
        runInActivity { topActivity ->
            Log2.debug("Router", "openBottomBarItem(${item.name}) topActivity-$topActivity")
            val fm = topActivity.supportFragmentManager
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving only what was
            // committed without the back stack.
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            // This forces the queued pop to run, so the lookups and onNavigate below work on the
            // state after the pop.
            fm.executePendingTransactions()
            val fr = fm.findFragmentByTag("LoggedInBottomBarFragment")
                ?: fm.findFragmentByTag("GuestBottomBarFragment")
            if (fr is NavigationTargetListener) {
                fr.onNavigate(item)
            } else {
                // If the bar is still missing when the retry runs, the retry queues itself again,
                // so the item waits through each activity start.
                val activity = activityStack.lastOrNull()
                val topFragment = fm.findFragmentById(R.id.content_frame)
                Log2.error("Router", "Error when trying to open bottom bar screen. Expected BottomBarFragment to be present in the fragment manager, but was not. Activity-$activity, Fragment-$topFragment")
                // Retried when the next activity starts.
                synchronized(activityStack) { pendingActions.add { _: FragmentActivity -> navigate(item) } }
            }
        }
    }

    // The live screens' router names for the members above.
    override fun onActivity(action: (FragmentActivity) -> Unit) = runInActivity(action)

    override fun openBottomBarItem(item: BottomNavItem) = navigate(item)

    override fun openFragment(fragment: Fragment, tag: String) = addFragment(fragment, tag)

    override fun doOnFragment(tag: String, action: (Fragment) -> Unit) = showFragment(tag, action)

    override fun popBackStack(tag: String) = runInActivity { it.supportFragmentManager.popBackStack(tag, 0) }

    // The pop and the replace are queued and run in commit order; because the replace is not on
    // the back stack, back has nothing to return to.
    override fun openFirstFragment(fragment: Fragment, tag: String) = runInActivity {
        val fm = it.supportFragmentManager
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fm.beginTransaction().replace(R.id.content_frame, fragment, tag).commit()
    }

    override fun openExternalUri(uri: String, packageName: String) = runInActivity {
        // setPackage limits the view intent to that app; if no activity there handles it,
        // startActivity throws ActivityNotFoundException.
        it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName))
    }

    override fun clearFragmentStack() = navigateHome()

    override fun finishActivity() = finish()

    override fun restartApplicationAndOpenLogin() = clearBackStack()

    override fun startActivity(intentBuilder: (Context) -> Intent) = launchActivity { intentBuilder(it) }
}
