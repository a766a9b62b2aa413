/*
 * Reports fixed build facts: debug is always off, and the application id and version name are
 * constants.
 */
package com.cydario.utilities

import com.cydario.utils.interfaces.BuildInfo

object ApplicationBuildConfigProvider: BuildInfo {

    override fun isDebug(): Boolean {
        return false
    }

    override fun applicationId(): String {
        return "com.cydario"
    }

    override fun versionName(): String {
        return "3.4.3"
    }

}
