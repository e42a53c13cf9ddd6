/*
 * Reports whether an observed lifecycle lies between ON_CREATE and ON_DESTROY, so the flag stays
 * true while the screen is merely stopped. It reads false until observe is called.
 */
package io.dortatia.connect.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class MainScreenLifecycleWrapper {
    private var screenActive: Boolean = false

    fun getScreenActive() = screenActive

    fun observe(lifecycle: Lifecycle) = lifecycle.addObserver(MainScreenLifeCycleObserver())

    private inner class MainScreenLifeCycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            screenActive = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            screenActive = false
        }
    }
}
