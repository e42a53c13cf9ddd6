/*
 * Entry activity that builds its dependency graph, hands the launch extras to the injected
 * presenter, and opens whichever screen the presenter picks through the LauncherView callbacks.
 * Injection must finish before the presenter is used, since the lateinit field stays unset until
 * then.
 */
package io.dortatia.connect.launcher.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import auth.AuthModule
import app.launcher.LauncherComponent
import app.launcher.LauncherModule
import app.launcher2.LauncherCallback
import app.launcher3.LauncherView
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.splashScreen.view.SplashScreenActivity
import io.dortatia.connect.voiceCall.view.VoiceCallActivity
import javax.inject.Inject

class LauncherActivity : BaseActivity(), LauncherView {

    @Inject
    lateinit var launcherPresenter: LauncherCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()
        // Passes the extras the activity was started with, which may be null, so the presenter can
        // decide which screen to open.
        launcherPresenter.onLaunch(intent.extras)
    }

    private fun injectDependencies() {

        // Builds from the app-wide component, passes this activity to both modules, then fills the
        // @Inject fields.
        LauncherComponent.builder()
                .appComponent(applicationComponent)
                .launcherModule(LauncherModule(this))
                .authModule(AuthModule(this))
                .build().inject(this)
    }

    override fun openSplashScreen(bundle: Bundle?) =
            startActivity(SplashScreenActivity.createIntent(this, bundle))

    override fun openVoiceCall(bundle: Bundle?) =
            startActivity(VoiceCallActivity.createIntent(this, bundle))

    override fun openMainScreen(bundle: Bundle?) =
            startActivity(MainScreenActivity.createIntent(this, bundle))

    companion object {

        fun createIntent(context: Context, extras: Bundle? = null) =
                Intent(context, LauncherActivity::class.java)
                        .apply {
                            // NEW_TASK lets a caller that is not an activity start it; CLEAR_TOP
                            // drops activities above an existing instance.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            if (extras != null) {
                                putExtras(extras)
                            }
                        }
    }
}
