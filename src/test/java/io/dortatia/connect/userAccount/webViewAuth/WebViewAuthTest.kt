/*
 * Drives sign-in through a provider whose login page runs in a web view, starting from the welcome
 * screen's consent steps. The test web view loads nothing and calls no client hooks, so loadPage
 * fires onPageStarted and onPageFinished itself. The tests then answer the script the app
 * evaluated by invoking its captured callback with a real, empty or refused payload. A separate
 * test opens the screen on a card verification URL.
 */
package io.dortatia.connect.userAccount.webViewAuth

import android.content.Intent
import android.view.View
import android.webkit.WebView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity
import io.dortatia.connect.userAccount.webViewAuth.view.WebViewAuthActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import testing.AccountHost

/**
 * A provider that signs in on its own page, shown in WebViewAuthActivity, through
 * WebViewAuthPresenter. The device's web view runs no script: the test hands back what the provider's script yields.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewAuthTest {

    /**
     * The annotation targets the getter because JUnit only finds rules on public fields or
     * methods, and a Kotlin property's backing field is private.
     */
    @get:Rule
    val host = AccountHost()

    @Before
    fun provider() {
        // Registered and selected before each test, so the welcome screen's login leads to this
        // provider's page.
        host.backend.addIdentityProvider("CityPass", "oauth_implicit-web_view")
        host.selectProvider("CityPass")
    }

    /** The provider's page as the web view finished loading it, with the script the app ran on it. */
    private fun loadPage(): Pair<WebViewAuthActivity, ShadowWebView> {
        val welcome = Robolectric.buildActivity(ExternalAuthActivity::class.java).setup().get()
        // The login button, both consent checkboxes and the action button are clicked in this
        // order; host.nextScreen(welcome) then yields the intent that starts the sign-in screen.
        host.click(welcome, R.id.externalAuthLoginButton)
        listOf(R.id.termsCheckbox, R.id.privacyCheckbox, R.id.externalAuthActionButton).forEach { host.click(welcome, it) }
        val screen = Robolectric.buildActivity(WebViewAuthActivity::class.java, host.nextScreen(welcome)).setup().get()
        val view = screen.findViewById<WebView>(R.id.webView)
        val webView = shadowOf(view)
        // Both hooks are fired by hand with the last loaded URL, and the app evaluates its script
        // once the page has finished.
        webView.webViewClient.onPageStarted(view, webView.lastLoadedUrl, null)
        webView.webViewClient.onPageFinished(view, webView.lastLoadedUrl)
        return screen to webView
    }

    @Test
    fun `signing in on the provider's page signs the user in and opens the main screen`() {
        val (screen, webView) = loadPage()
        // The authorize URL carries the app's redirect, URL-encoded, and the script reads a JSON
        // payload from the page body's data attribute.
        assertEquals("${host.backend.baseUrl}/oauth/CityPass/authorize?redirect_uri=citylink%3A%2F%2Foauth", webView.lastLoadedUrl)
        assertEquals("JSON.parse(document.body.dataset.payload)", webView.lastEvaluatedJavascript)

        // The page is fetched with a login hint, and its single-quoted data-payload value is
        // handed to the callback as the script's result, the way the web view would return it.
        val page = OkHttpClient().newCall(Request.Builder().url("${webView.lastLoadedUrl}&login_hint=grace@example.com").build())
            .execute().use { it.body()!!.string() }
        webView.lastEvaluatedJavascriptCallback.onReceiveValue(Regex("data-payload='([^']*)'").find(page)!!.groupValues[1])

        assertEquals(MainScreenActivity::class.java.name, host.nextScreen(screen)?.component?.className)
        assertEquals("grace@example.com", host.session.getEmail())
    }

    @Test
    fun `Tap's return after a card's 3-D Secure page opens the payment list with the card and its verification`() {
        val threeDSecure = Intent(host.app, WebViewAuthActivity::class.java).putExtra("url", "${host.backend.baseUrl}/payments/tap/3ds/auth_7")
        val screen = Robolectric.buildActivity(WebViewAuthActivity::class.java, threeDSecure).setup().get()
        val view = screen.findViewById<WebView>(R.id.webView)
        val postHandler = "${host.backend.baseUrl}/v0/tap/tap_post_handler?tap_id=auth_7"
        // Merely starting to load the post-handler URL hides the web view, before that page
        // finishes.
        shadowOf(view).webViewClient.onPageStarted(view, postHandler, null)
        assertEquals(View.GONE, view.visibility)
        shadowOf(view).webViewClient.onPageFinished(view, postHandler)

        // Finishing that URL opens the payment list, whose extras carry card_7 and the
        // verification id auth_7 taken from tap_id.
        val list = host.nextScreen(screen)
        assertEquals(PaymentListScreenActivity::class.java.name, list?.component?.className)
        assertEquals("card_7" to "auth_7", list?.getStringExtra("tapcardid") to list?.getStringExtra("verifyID"))
    }

    @Test
    fun `a page without a sign-in is ignored, and a refused one is told and closes the screen`() {
        val (screen, webView) = loadPage()

        // A script result of the literal null means the page holds no sign-in, so no dialog
        // appears.
        webView.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertNull(ShadowDialog.getLatestDialog())

        // A token the backend refuses shows the login error; confirming it closes the screen and
        // leaves no session.
        webView.lastEvaluatedJavascriptCallback.onReceiveValue("""{"access_token":"forged"}""")
        assertEquals("Wrong email or password.", host.dialogMessage())
        host.confirmDialog()
        assertTrue(screen.isFinishing)
        assertFalse(host.session.isLoggedIn())
    }
}
