/*
 * Restarts the whole app process through ProcessPhoenix, using the Application it was built with.
 */
package io.dortatia.connect.utils

import android.app.Application

import com.jakewharton.processphoenix.ProcessPhoenix

class AppRestarter (
    private val application: Application
) {

    fun restartApp() {
        ProcessPhoenix.triggerRebirth(application)
    }
}
