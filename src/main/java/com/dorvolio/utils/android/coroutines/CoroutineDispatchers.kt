package com.dorvolio.utils.android.coroutines

import mi.a2_2
import mi.b1_2
import mi.j0_2
import mi.n1_2
import mi.q0_2
import mi.v_2
import mi.x1_2
import mi.x2_2
import ri.r_2
import sh.k_2

object CoroutineDispatchers {
    val Default  = k_2.a {
        b1_2.a()
    }
    val IO       = k_2.a {
        ti.b_2.e
    }
    val Main     = k_2.a { r_2.a }

    /**
     * Solely for writing ChessBoardUiEvents
     */
    val ChessBoardUiEvents = k_2.a { x2_2.a("ChessBoardUiEvents") }
    val PlatformThread = k_2.a { x2_2.a("PlatformThread") }
    val SseHelperThread = k_2.a { x2_2.a("SseHelperThread") }
    val ClientMetricsThread = k_2.a { x2_2.a("ClientMetricsThread") }
    val PlayDisconnectStats = k_2.a { x2_2.a("PlayDisconnectStats") }

    private val unitSignal: q0_2<Unit> = v_2.a(Unit)
    private val unitSignalView: x1_2 = unitSignal

    /**
     * Creates a single-thread dispatcher that is closed once the job of the given scope completes.
     */
    @JvmStatic
    fun newSingleThreadDispatcher(scope: j0_2, threadName: String): n1_2 {
        val dispatcher = x2_2.a(threadName)
        // Registered before returning, so the dispatcher never outlives the job of the scope it
        // was created for.
        a2_2.e(scope.z()).J {
            dispatcher.close()
        }
        return dispatcher
    }
}
