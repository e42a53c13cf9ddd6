/*
 * Provides permission helpers for a single Activity, which is passed in when the module is
 * created. The microphone helper is @PerScreen, so there is one per screen graph. The
 * RxPermissions and SharedPreferences it needs must come from elsewhere in that same graph.
 */
package app.di

import android.app.Activity
import android.content.SharedPreferences
import app.audio.MicrophonePermissionHelper
import dagger.Module
import dagger.Provides
import com.tbruyelle.rxpermissions2.RxPermissions
import permissions.PermissionsRequester

@Module
class PermissionsModule(private val activity: Activity) {

    @Provides
    @PerScreen
    fun providePermissionsManager(rxPermissions: RxPermissions, sharedPreferences: SharedPreferences):
            MicrophonePermissionHelper =
        MicrophonePermissionHelper(rxPermissions, activity, sharedPreferences)

    /**
     * Asks for runtime permissions on behalf of this module's activity.
     */
    @Provides
    fun providePermissionsRequester(): PermissionsRequester = PermissionsRequester(activity)
}
