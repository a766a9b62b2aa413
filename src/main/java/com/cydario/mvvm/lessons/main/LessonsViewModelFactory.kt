/*
 * Hands LessonsViewModel::class and the injected provider to SingleViewModelFactory, so instances
 * come from the injection graph.
 */
package com.cydario.mvvm.lessons.main

import com.cydario.utils.SingleViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

class LessonsViewModelFactory @Inject constructor(provider: Provider<LessonsViewModel>) :
    SingleViewModelFactory<LessonsViewModel>(
        LessonsViewModel::class,
        provider
    )
