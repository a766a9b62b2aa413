/*
 * A live chess screen: its identity tag, its fragment and its connection need.
 */
package com.cydario.lcc.newlcc.ui

import androidx.fragment.app.Fragment

interface LiveChessUi {
    val tag: Any
    val fragment: Fragment?
    val liveConnectionBehaviour: LiveConnectionBehaviour
}
