/*
 * Links a fragment's lifecycle to a live chess registry. After initLive stores the fragment and
 * registers as its observer, each start reports the fragment as attached and each stop reports it
 * as detached, until destroy removes the observer. initLive must run first, because every callback
 * reads the lateinit fields.
 */
package com.cydario.lcc.newlcc.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LiveScreenDelegateImpl : LiveScreenDelegate, DefaultLifecycleObserver {

    private lateinit var fragment: Fragment
    private lateinit var liveChessUiRegistry: LiveChessUiRegistry
    override var liveConnectionBehaviour = LiveConnectionBehaviour.ALLOWS_LIVE_CONNECTION

    override fun initLive(
        fragment: Fragment,
        liveChessUiRegistry: LiveChessUiRegistry,
        liveConnectionBehaviour: LiveConnectionBehaviour
    ) {
        this.fragment = fragment
        this.liveChessUiRegistry = liveChessUiRegistry
        this.liveConnectionBehaviour = liveConnectionBehaviour
        fragment.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        liveChessUi(fragment)?.let {
            liveChessUiRegistry.onLiveChessUiAttached(it)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        liveChessUi(fragment)?.let {
            liveChessUiRegistry.onLiveChessUiDetached(it)
        }
    }

    private fun liveChessUi(fragment: Fragment): LiveChessUi? {
        // Only fragments that themselves implement LiveScreenDelegate are reported; any other
        // fragment yields null and is skipped.
        if (fragment !is LiveScreenDelegate) return null
        return object : LiveChessUi {
            override val tag: Any = fragment.tag ?: fragment::class.simpleName!!
            override val fragment: Fragment = fragment
            /**
             * This is a getter, so a later change to the fragment's behaviour is seen on each
             * read.
             */
            override val liveConnectionBehaviour: LiveConnectionBehaviour
                get() = fragment.liveConnectionBehaviour
        }
    }
}
