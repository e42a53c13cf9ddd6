/*
 * Sets up the app process: a lazily built dependency component, process-wide access to the
 * application context, multidex loading, and lifecycle observation that starts once injection has
 * filled its dependency.
 */
package io.dortatia.connect.base

import android.app.Application
import android.content.Context

import app.di.AppComponent
import app.di.AppComponentHolder
import app.di.AppModule
import app.di.InteractorModule

import io.dortatia.connect.utils.ApplicationLifecycleWrapper

import javax.inject.Inject

import androidx.multidex.MultiDex

class ConnectApplication : Application() {
    val applicationComponent: AppComponent by
            lazy { AppComponentHolder
                    .builder()
                    .appModule(AppModule(this))
                    .networkModule(InteractorModule(this))
                    .build()
            }

    @Inject
    lateinit var applicationLifecycleWrapper: ApplicationLifecycleWrapper

    companion object {
        private var instance: ConnectApplication? = null
        /**
         * requireNotNull throws IllegalArgumentException if this is read before the init block has
         * stored the instance.
         */
        val appContext: Context
            get() = requireNotNull(instance).applicationContext
    }

    init {
        instance = this
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come first, because the lateinit wrapper used on the next line stays
        // unset until then.
        applicationComponent.injectApplication(this)
        applicationLifecycleWrapper.observeLifecycle()
    }
}
