/*
 * Schedules one-off delayed work with RxJava.
 */
package com.cydario.lcc.newlcc.common

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

// Runs [action] once after the given delay on [scheduler].
fun doLater(
    time: Long,
    timeUnit: TimeUnit,
    scheduler: Scheduler = Schedulers.computation(),
    action: () -> Unit,
): Disposable {
    // just(0) emits its item after the delay and then completes, so action runs once; defer builds
    // the timer only at subscription, and disposing the returned handle first cancels it.
    return Observable.defer { Observable.just(0).delay(time, timeUnit, scheduler) }
        .doOnComplete(action)
        .subscribe()
}
