/*
 * Fetches the app configuration by calling the suspending API inside the injected scope's
 * coroutine context, so that context's dispatcher and job govern the call.
 */
package com.cydario.api.v1

import com.cydario.api.model.AppConfigurationItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ConfigurationService @Inject constructor(
    private val scope: CoroutineScope,
    private val api: ConfigurationApi
) {
    suspend fun getAppConfiguration(): AppConfigurationItem = withContext(scope.coroutineContext) {
        api.getConfiguration()
    }
}
