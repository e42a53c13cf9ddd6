/*
 * Builds the collaborators for presenter tests: a live AppCompatActivity, a recorded router and a
 * real DialogPresenter on that activity. The router is a Recorder proxy whose observeScreen and
 * observeLifecycleState return the two subjects, so a test drives screen and lifecycle changes by
 * emitting on them. Every other router call is recorded and answered with a neutral value.
 */
package testing

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogPresenter
import app.support.IntentFactory
import io.reactivex.subjects.PublishSubject
import mainscreen.LifecycleState
import mainscreen.MainScreenView
import mainscreen.ScreenType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the main screen gives each of its feature presenters: the router (recorded; its screen and lifecycle streams
 * driven by the test through [screens] and [lifecycle]) and the dialogs of a live activity.
 */
class FeatureHost {
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * PublishSubjects pass on only what is emitted after a subscriber joins, so a test must emit
     * after the presenter has subscribed.
     */
    val screens: PublishSubject<ScreenType> = PublishSubject.create()
    val lifecycle: PublishSubject<LifecycleState> = PublishSubject.create()
    /**
     * The map values are not Answers, so each of these two calls returns the subject itself.
     */
    val routerCalls = Recorder(mutableMapOf("observeScreen" to screens, "observeLifecycleState" to lifecycle))
    val router: MainScreenView = routerCalls.of()
    /**
     * The remaining collaborators are Recorders that give only neutral answers.
     */
    val dialogs = DialogPresenter(activity, IntentFactory(activity.application), Recorder().of(), Recorder().of(),
        activity.resources, Recorder().of())

    /** Runs what the presenters handed to the main thread. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
