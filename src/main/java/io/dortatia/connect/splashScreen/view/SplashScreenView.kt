/*
 * The calls the splash presenter makes on its screen: show the splash, open the external-auth,
 * welcome or main screen, and save the user and customer id.
 */
package io.dortatia.connect.splashScreen.view

import android.content.Intent
import android.os.Bundle
import io.dortatia.connect.data.userAccount.login.User

interface SplashScreenView {
    fun openActivity(intent: Intent)
    fun showAnimatedSplash(animationRes: Int)
    fun showAnimatedSplash(splashAnimationJson:String)
    fun openExternalAuthScreen()
    fun openWelcomeScreen()
    fun showNonAnimatedSplash()
    fun openMainScreen(bundle: Bundle?)
    fun saveTapCustomerId(id:String)
    fun saveUserData(user:User)
}
