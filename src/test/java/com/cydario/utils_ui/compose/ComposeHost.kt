/*
 * Gives Compose tests a screen to render into. It builds a resumed ComponentActivity, sets the
 * content and runs the main looper until idle. It then searches any window's view tree for the
 * Compose root, either to list all its semantics nodes or to send touch events to it. Passing a
 * dialog's decor view as window reaches content that lives outside the activity's window.
 */
package com.cydario.utils_ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Composes [content] in a Robolectric activity and gives the semantics nodes of the result. */
class ComposeHost(content: @Composable () -> Unit) {
    /**
     * setup() takes the activity through create, start and resume, so content can be set and laid
     * out.
     */
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent(content = content)
        // Runs the first composition and layout before any nodes are read.
        idle()
    }

    /**
     * Under Robolectric, tasks posted to the main looper only run when it is idled, so callers
     * idle after anything that posts work.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun nodes(window: View = activity.window.decorView): List<SemanticsNode> {
        // The !! fails the test if the window holds no Compose root.
        val root = findRoot(window)!!
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        // Walks the unmerged tree depth first, parent before children, so nodes merged into a
        // parent are still listed.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /** Taps the middle of [node] with a real down and up, as a finger would. */
    fun tap(node: SemanticsNode, window: View = activity.window.decorView, at: (Rect) -> Offset = { it.center }) {
        val view = findRoot(window)!!.view
        val center = at(node.boundsInRoot)
        // Both events share this down time. The event time is time + 50 × action: DOWN (0) lands
        // at time and UP (1) at time + 50 ms.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // boundsInRoot is relative to the root view, which matches the coordinates that view's
            // dispatchTouchEvent expects.
            val event = MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            // Idles after each event so Compose handles the down before the up arrives.
            idle()
        }
    }

    /**
     * Depth-first search that returns the first ViewRootForTest found.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
