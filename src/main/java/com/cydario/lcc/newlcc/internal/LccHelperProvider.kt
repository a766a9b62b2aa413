package com.cydario.lcc.newlcc.internal

import com.cydario.lcc.newlcc.LccHelper
import di.InjectionProvider

class LccHelperProvider : InjectionProvider<LccHelper> {
    lateinit var lccHelper: LccHelper
    override fun get(): LccHelper = lccHelper
}
