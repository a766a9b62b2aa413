/*
 * Collects disposables in one CompositeDisposable for the RxDisposer implementations.
 */
package com.cydario.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class RxDisposerDelegate(private val subscriptions: CompositeDisposable) {
    fun disposeAll() {
        subscriptions.dispose()
    }

    fun register(disposable: Disposable): Disposable {
        // Once disposeAll has run, the composite disposes anything added here immediately.
        subscriptions.add(disposable)
        return disposable
    }
}
