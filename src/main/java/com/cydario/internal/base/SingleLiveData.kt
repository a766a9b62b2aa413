package com.cydario.internal.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cydario.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls the observer if there's an explicit call to setValue() or clearValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
open class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * Only the latest registration is kept; earlier observers no longer map to their wrappers.
     */
    private var wrappedObservers: Pair<Observer<in T>, Observer<T>>? = null

    private fun wrapObserver(observer: Observer<in T>): Observer<in T> = object : Observer<T> {
        override fun onChanged(value: T) {
            // Consuming the flag lets each setValue reach one observer once; lifecycle redelivery
            // finds it false and is dropped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }.also {
        wrappedObservers = Pair(observer, it)
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            Logger.warn(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, wrapObserver(observer))
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        if (hasObservers()) {
            Logger.warn(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observeForever(wrapObserver(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        var obs = observer
        // LiveData holds the wrapper, not the caller's observer, so that is what gets removed.
        if (obs == wrappedObservers?.first) {
            obs = wrappedObservers!!.second
        }

        wrappedObservers = null

        super.removeObserver(obs)
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before dispatch so the wrapper sees it during this call.
        pending.set(true)
        super.setValue(t)
    }

    /** Emits a null value. */
    @MainThread
    fun clearValue() = setValue(null)
}
