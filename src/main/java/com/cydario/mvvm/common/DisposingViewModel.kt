/*
 * Gives a ViewModel two kinds of cleanup that run when it is cleared. Rx Disposables registered
 * through disposeOnCleared go to the delegate's CompositeDisposable, and extra DisposeOnClear
 * objects are added with addDisposers.
 */
package com.cydario.mvvm.common

import androidx.lifecycle.ViewModel

import com.cydario.utils.DisposeOnClear
import com.cydario.utils.RxDisposerOnClear
import com.cydario.utils.RxDisposerOnClearImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Contains behaviour for [ViewModel] to be disposed of when cleared.
 */
abstract class DisposingViewModel(
    subscriptions: CompositeDisposable = CompositeDisposable()
) : ViewModel(), RxDisposerOnClear {

    private val disposerImpl: RxDisposerOnClearImpl = RxDisposerOnClearImpl(subscriptions)
    private val disposers = mutableListOf<DisposeOnClear>()

    override fun onCleared() {
        super.onCleared()
        // Rx subscriptions are disposed first, then the extra disposers in the order they were
        // added.
        dispose()
        disposers.forEach(DisposeOnClear::dispose)
    }

    fun addDisposers(vararg disposers: DisposeOnClear) {
        // Duplicates are not filtered, so an object added twice has dispose called twice.
        this.disposers += disposers
    }

    override fun dispose() = disposerImpl.dispose()

    /**
     * run makes the delegate the receiver, so its own extension is called instead of this one,
     * which would recurse.
     */
    override fun Disposable.disposeOnCleared() = disposerImpl.run { disposeOnCleared() }
}
