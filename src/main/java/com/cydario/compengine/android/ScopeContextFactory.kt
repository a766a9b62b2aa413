package com.cydario.compengine.android

import com.dorvolio.utils.android.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * Delegates to [CoroutineDispatchers.newSingleThreadDispatcher] for the given scope and context name.
 */
class ScopeContextFactory {

    /**
     * Nothing is cached here; every call delegates again with the given scope and name.
     */
    fun createNamedScope(scope: CoroutineScope, contextName: String) =
        CoroutineDispatchers.newSingleThreadDispatcher(scope, contextName)
}
