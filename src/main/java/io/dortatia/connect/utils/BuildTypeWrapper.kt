package io.dortatia.connect.utils

import android.content.pm.ApplicationInfo
import io.dortatia.connect.base.ConnectApplication

/**
 * Whether this is a debug build: one whose manifest marks the app debuggable.
 */
class BuildTypeWrapper {

    fun isDebug(): Boolean = ConnectApplication.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isDebugBuild(): Boolean = isDebug()
}
