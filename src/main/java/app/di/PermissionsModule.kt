package app.di

import android.app.Activity
import android.content.SharedPreferences
import app.audio.MicrophonePermissionHelper
import dagger.Module
import dagger.Provides
import com.tbruyelle.rxpermissions2.RxPermissions

@Module
class PermissionsModule(private val activity: Activity) {

    /**
     * The helper lives as long as the PerScreen component and holds its activity. Its preferences
     * are the default file, not the encrypted one.
     */
    @Provides
    @PerScreen
    fun providePermissionsManager(rxPermissions: RxPermissions, sharedPreferences: SharedPreferences):
            MicrophonePermissionHelper =
        MicrophonePermissionHelper(rxPermissions, activity, sharedPreferences)
}
