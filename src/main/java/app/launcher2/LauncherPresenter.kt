/*
 * Picks which screen to open on launch and hands the incoming Bundle, possibly null, to the
 * LauncherView unchanged. A pending voice-call flag in SharedPreferences wins first, then an
 * active main screen, otherwise the splash screen.
 */
package app.launcher2

import android.content.SharedPreferences
import android.os.Bundle
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.launcher3.LauncherView
import io.dortatia.connect.utils.MainScreenLifecycleWrapper

class LauncherPresenter(
    private val launcherView: LauncherView,
    private val sharedPreferences: SharedPreferences,
    private val mainScreenLifecycleWrapper: MainScreenLifecycleWrapper,
    dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper), LauncherCallback {

    override fun onLaunch(bundle: Bundle?) {
        when {
            sharedPreferences.getBoolean(IS_WAITING_FOR_VOICE_CALL_KEY, false) -> {
                // Removing the flag before opening means the next launch skips the voice call
                // unless the flag is stored again; apply() writes asynchronously.
                sharedPreferences.edit().remove(IS_WAITING_FOR_VOICE_CALL_KEY).apply()
                launcherView.openVoiceCall(bundle)
            }
            mainScreenLifecycleWrapper.getScreenActive() -> {
                launcherView.openMainScreen(bundle)
            }
            else -> {
                launcherView.openSplashScreen(bundle)
            }
        }
    }

    companion object {
        private const val IS_WAITING_FOR_VOICE_CALL_KEY = "shouldOpenVoiceCallActivity"
    }

}
