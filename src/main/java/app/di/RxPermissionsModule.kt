/*
 * Supplies one RxPermissions per @PerScreen scope, bound to the Activity given to the module.
 */
package app.di

import android.app.Activity
import dagger.Module
import dagger.Provides
import com.tbruyelle.rxpermissions2.RxPermissions

@Module
class RxPermissionsModule(private val activity: Activity) {

    @Provides
    @PerScreen
    fun provideRxPermissions(): RxPermissions =
        RxPermissions(activity)
}
