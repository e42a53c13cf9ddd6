/*
 * The single callback used to hand the view an email Intent to launch.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view

import android.content.Intent
import mvp.MvpView

interface SelleLixView : MvpView {
    fun startEmailIntent(intent: Intent)
}
