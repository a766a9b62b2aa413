package com.cydario.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Implementation of the [RxDisposerOnClear] that provides default implementation of Disposing mechanism
 */
class RxDisposerOnClearImpl(subscriptions: CompositeDisposable = CompositeDisposable()) : RxDisposerOnClear {
    private val delegate = RxDisposerDelegate(subscriptions)

    override fun Disposable.disposeOnCleared() = delegate.register(this)

    /**
     * After this call, disposeOnCleared disposes each new disposable immediately instead of
     * keeping it.
     */
    override fun dispose() {
        delegate.disposeAll()
    }
}
