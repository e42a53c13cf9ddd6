/*
 * Drives the account-suspension presenter against recording fakes. A BehaviorSubject supplies the
 * suspension stream, and a settings Recorder answers the contact toggles and contact values by
 * method name. The first test subscribes, pushes one suspension and compares the exact ordered
 * list of view calls. The second checks two things: with no matching app, contacting the operator
 * shows an error dialog; once activities are registered with the shadow package manager, the
 * intents reach the view's openActivity.
 */
package app.prilavo

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.support.IntentFactory
import cgc.citylink.R
import io.dortatia.connect.data.userAccount.login.Suspension
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.FeatureHost
import testing.Recorder

/** The account-suspension notice: why the account is suspended, and the operator's contacts the app offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSuspensionPresenterTest {

    private val host = FeatureHost()
    private val app = host.activity.application
    private val view = Recorder()
    /**
     * Pushed only after subscribe in the test, so the presenter handles exactly one suspension.
     */
    private val suspension = BehaviorSubject.create<Suspension>()
    /**
     * Email on and hotline off: the expected calls show the email row visible and the phone row
     * hidden, yet both contact values are still set on the view.
     */
    private val settings = Recorder(mutableMapOf("isEmailEnabled" to true, "isContactHotlineEnabled" to false,
        "getContactEmail" to "support@example.com", "getContactHotlineNumber" to "+49 30 1234"))
    private val presenter = AccountSuspensionPresenter(view.of(), Recorder(mutableMapOf("observeSuspension" to suspension)).of(), host.router,
        settings.of(), IntentFactory(app), app, host.dialogs)

    /**
     * Registers an activity whose filter takes the action with the default category and the
     * scheme, so intent resolution through the shadow package manager finds a handler for it.
     */
    private fun installApp(action: String, scheme: String) {
        val app = ComponentName("some.$scheme.app", "some.$scheme.app.Main")
        shadowOf(this.app.packageManager).addActivityIfNotPresent(app)
        shadowOf(this.app.packageManager).addIntentFilterForActivity(app, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    @Test
    fun `the reason and code of the suspension are shown, with the operator's enabled contacts`() {
        presenter.subscribe()
        suspension.onNext(Suspension("Unpaid rides", "PAS010"))
        host.idle()

        assertEquals(listOf("setOperatorVisibility true", "setOperatorEmailVisibility true", "setOperatorPhoneVisibility false",
            "setOperatorEmailAddress support@example.com", "setOperatorPhoneNumber +49 30 1234", "setSuspensionReason Unpaid rides",
            "setErrorCode PAS010"), view.calls)
    }

    @Test
    fun `contacting the operator opens the mail or phone app, or says that there is none`() {
        // No activity is registered yet, so the presenter falls back to its error dialog,
        // recognised here by its title text.
        presenter.openEmailSupport()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.no_email_app_error_title), dialog.findViewById<TextView>(R.id.titleTextView)!!.text.toString())

        installApp(Intent.ACTION_SENDTO, "mailto")
        installApp(Intent.ACTION_VIEW, "tel")
        presenter.openEmailSupport()
        presenter.openPhoneSupport()
        // Only the intents passed to openActivity are kept, in call order, so the mail intent has
        // to come before the phone one.
        val opened = view.args.filter { it.first == "openActivity" }.map { it.second[0] as Intent }
        assertEquals(listOf(Intent.ACTION_SENDTO to "mailto:support@example.com", Intent.ACTION_VIEW to "tel:+49 30 1234"),
            opened.map { it.action to it.data.toString() })
    }
}
