/*
 * Runs TermsUpdatePresenterImpl on the app's network, account and tracking dependencies, with a
 * recording view and the host's router and dialogs. Before each test, a user who still has to sign
 * the passenger terms is added and saved as logged in. The presenter is then called, and the main
 * looper is polled until its asynchronous work shows in router calls, the saved user, dialogs or
 * the recorded view calls.
 */
package termsupdate

import testing.startHost
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.userAccount.login.DocumentsNeedingSignature
import io.dortatia.connect.data.userAccount.login.User
import mainscreen.ScreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AmountFormatter
import testing.FeatureHost
import testing.Recorder

/** The terms update: accepting the updated terms through the app's account interactor, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TermsUpdatePresenterTest {

    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication
    private val host by lazy { FeatureHost() }
    private val view = Recorder()
    /**
     * Lazy, so it is built on first use inside a test, after the set-up has saved the logged-in
     * user.
     */
    private val presenter by lazy {
        with(app.applicationComponent) {
            TermsUpdatePresenterImpl(view.of(), provideNetworkManager(), provideUserAccountRepository(), provideEventTracker(), host.router, host.dialogs)
        }
    }

    @Before
    fun startHost() {
        startHost(backend)
        val userId = backend.addUser("ada@example.com", "secret1", needsLegalSignature = true)
        // The saved user carries a backend session and passengerLegal set to true, so there is a
        // document to sign.
        app.applicationComponent.provideUserAccountPersister()
            .saveLoggedInUser(User(id = userId, email = "ada@example.com", authenticationToken = backend.addSession(userId),
                documentsNeedingSignature = DocumentsNeedingSignature(passengerLegal = true)))
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Idles the main looper every 20 ms until the condition holds or 15 s pass; it never fails by
     * itself, so the assertions after it report a timeout.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun `accepted terms are signed at the backend and the terms update closes`() {
        presenter.onAcceptTerms()
        settle { "closeTermsUpdate" in host.routerCalls.calls }

        // closeTermsUpdate must be the only router call about the terms update, and the saved user
        // no longer needs to sign.
        assertEquals(listOf("closeTermsUpdate"), host.routerCalls.calls.filter { it.contains("TermsUpdate") })
        assertFalse(app.applicationComponent.provideUserAccountPersister().user.documentsNeedingSignature.passengerLegal)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `when the backend can't be reached the terms stay and the user is told`() {
        // With the backend down, accepting shows the no-internet dialog, and the router is never
        // told to close.
        backend.shutdown()
        presenter.onAcceptTerms()
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.no_internet_error_title), dialog.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        assertEquals(emptyList<String>(), host.routerCalls.calls.filter { it.contains("TermsUpdate") })
    }

    @Test
    fun `each screen change clears the choices, and the documents open under their titles`() {
        // setLoading(true) records showProgress; after the TERMS_UPDATE screen change,
        // clearCheckboxes and hideProgress are recorded before the two documents open.
        presenter.subscribe()
        presenter.setLoading(true)
        host.screens.onNext(ScreenType.TERMS_UPDATE)
        presenter.showTermsAndConditions()
        presenter.showPrivacyPolicy()

        // Both documents open from the backend's content pages path, with /terms or /privacy
        // appended, each under its string resource title.
        val pages = "${backend.baseUrl}/content/v0/pages/${AmountFormatter(app.resources).pages}"
        assertEquals(listOf("showProgress", "clearCheckboxes", "hideProgress", "openWebView ${R.string.terms_and_conditions} $pages/terms",
            "openWebView ${R.string.privacy_policy} $pages/privacy"), view.calls)
    }
}
