package com.cydario.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Implementation of the [RxDisposerManual] that provides default implementation of Disposing mechanism
 */
class RxDisposerManualImpl(subscriptions: CompositeDisposable = CompositeDisposable()) : RxDisposerManual {
    private val delegate = RxDisposerDelegate(subscriptions)

    override fun Disposable.registerDisposable() = delegate.register(this)

    /**
     * After this call, registerDisposable disposes each new disposable immediately instead of
     * keeping it.
     */
    override fun dispose() {
        delegate.disposeAll()
    }
}
