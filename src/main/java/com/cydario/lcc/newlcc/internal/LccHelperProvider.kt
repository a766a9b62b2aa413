/*
 * Hands out the current LccHelper on demand; get throws until lccHelper is set.
 */
package com.cydario.lcc.newlcc.internal

import com.cydario.lcc.newlcc.LccHelper
import javax.inject.Provider

class LccHelperProvider : Provider<LccHelper> {
    lateinit var lccHelper: LccHelper
    override fun get(): LccHelper = lccHelper
}
