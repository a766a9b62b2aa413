package com.cydario.utils

import io.reactivex.disposables.Disposable

/**
 * General Disposer interface for use cases when disposal of resources should be triggered on clear
 */
interface RxDisposerOnClear : DisposeOnClear {

    /**
     * Adds this disposable to the set of disposables that will be disposed in [DisposeOnClear.dispose] method
     * @return this disposable
     */
    fun Disposable.disposeOnCleared(): Disposable
}
