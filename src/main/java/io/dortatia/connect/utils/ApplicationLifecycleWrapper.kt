/*
 * Tracks whether the app process is in the foreground. An observer on ProcessLifecycleOwner sets
 * the flag on ON_START and clears it on ON_STOP. The flag reads false until observeLifecycle
 * registers the observer.
 */
package io.dortatia.connect.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

class ApplicationLifecycleWrapper {

    val isInForeground
        get() = inForeground

    private var inForeground: Boolean = false
        private set

    /**
     * Registration replays events up to the current state, so an already started process flips to
     * true at once.
     */
    fun observeLifecycle() =
            ProcessLifecycleOwner.get()
                    .lifecycle
                    .addObserver(ApplicationLifecycleObserver())

    private inner class ApplicationLifecycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onEnterBackground() {
            this@ApplicationLifecycleWrapper.inForeground = false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onEnterForeground() {
            this@ApplicationLifecycleWrapper.inForeground = true
        }
    }
}
