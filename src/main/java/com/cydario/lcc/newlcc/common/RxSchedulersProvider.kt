/*
 * Supplies the RxJava schedulers for background I/O and the Android main thread, each resolved
 * lazily on first use and open to override.
 */
package com.cydario.lcc.newlcc.common

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

open class RxSchedulersProvider {

    open val IO: Scheduler by lazy {
        Schedulers.io()
    }

    open val main: Scheduler by lazy {
        AndroidSchedulers.mainThread()
    }
}
