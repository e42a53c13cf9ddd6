/*
 * Hosts a JavaScript-enabled web view whose page loading and back handling are driven by an
 * injected presenter, and catches one server handler URL to move on to the payment list screen.
 * onCreate injects before configuring the web view, because the client's callbacks call the
 * presenter. It then gives loadUrl the intent's url extra. The presenter answers through the
 * ViewCallback methods, for example loading a URL, evaluating script whose result comes back to
 * it, or closing the screen. Pages under the handler URL are hidden, then fetched again on a
 * background thread, and their JSON body supplies the extras for the payment list screen.
 */
package io.dortatia.connect.userAccount.webViewAuth.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.di.screen.WebViewAuthView
import app.ui.binding.WebViewBinding
import cgc.citylink.R
import webviewauthinjection.DaggerWebViewAuthComponent
import webviewauthinjection.WebViewAuthModule
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.inject.Inject
import org.json.JSONObject
import auth.AuthModule
import view.ViewCallback

class WebViewAuthActivity : BaseActivity(), ViewCallback {

    @Inject
    lateinit var webViewAuthPresenter: WebViewAuthView

    /**
     * Built lazily from the environment's base URL on the first page event. It is used only as a
     * prefix, so base plus "/v0/tap/tap_post_handler?tap_id=42" matches.
     */
    private val tapPostHandlerUrl by lazy { "${applicationComponent.provideEnvironmentProvider().getBaseUrl()}/v0/tap/tap_post_handler?tap_id" }

    private val binding: WebViewBinding by lazy {
        WebViewBinding.inflate(LayoutInflater.from(this@WebViewAuthActivity))
    }

    /**
     * Expects responseData holding an id and a nested card object with its own id, and the raw
     * string travels along as jsonData. finish() removes this screen, so going back from the
     * payment list skips the web view.
     */
    private fun openPaymentListScreen(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val callBackJsonObject = jsonObject.optJSONObject("responseData")
            val sourceObject = callBackJsonObject.optJSONObject("card")

            val intent = Intent(this@WebViewAuthActivity, PaymentListScreenActivity::class.java)
                .apply {
                    putExtra("jsonData", json)
                    putExtra("tapcardid", sourceObject.optString("id"))
                    putExtra("verifyID", callBackJsonObject.optString("id"))

                    println("INTENT DATA: ${sourceObject.optString("id")}")
                    println("INTENT DATA: ${callBackJsonObject.optString("id")}")
                }
            startActivity(intent)
            finish()
        } catch (e: Exception) {
        }
    }

    private fun setUpActionBar() {
        setSupportActionBar(binding.toolbar.toolbar)
        // apply returns the action bar itself, so the safe-call chain can also set the home
        // button's spoken description.
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }?.setHomeActionContentDescription(
            R.string.back
        )

        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setUpWebView() {
        setUpActionBar()
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(webView: WebView, url: String) {
                    super.onPageFinished(webView, url)
                    println("CURRENT URL ${url}")
                    webViewAuthPresenter.onStart()
                    if(url.startsWith(tapPostHandlerUrl)){
                        webView.visibility = View.GONE
                        // Runs the blocking request below off the main thread
                        Thread {
                            // A failed fetch yields null, so nothing is opened.
                            val responseJson = try {
                                fetchResponseJson(url)
                            } catch (e: Exception) {
                                null
                            }
                            // The result is handed back to the main thread before the activity is
                            // started or finished.
                            runOnUiThread {
                                if (responseJson != null) openPaymentListScreen(responseJson)
                            }
                        }.start()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Hiding the view as soon as the handler page starts keeps its raw output from
                    // showing before onPageFinished.
                    if(url!!.startsWith(tapPostHandlerUrl)){
                        binding.webView.visibility = View.GONE

                    }
                }
            }
    }

    private fun injectDependencies() {
        DaggerWebViewAuthComponent
            .builder()
            .applicationComponent(applicationComponent)
            .webViewAuthModule(WebViewAuthModule(this))
            .authModule(AuthModule(this))
            .build()
            .inject(this@WebViewAuthActivity)
    }

    /**
     * Makes a blocking request on the calling thread. Lines are joined with no separator, which
     * keeps a JSON body intact.
     */
    fun fetchResponseJson(url: String): String {
        val connection = URL(url).openConnection()
        val reader = BufferedReader(InputStreamReader(connection.getInputStream()))
        val stringBuilder = StringBuilder()

        reader.forEachLine { line ->
            stringBuilder.append(line)
        }

        reader.close()
        return stringBuilder.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        injectDependencies()
        setUpWebView()
        webViewAuthPresenter.loadUrl(intent.getStringExtra("url"))
    }

    /**
     * Back does not navigate directly. The presenter gets whether the web view has history and
     * decides.
     */
    override fun onBackPressed() {
        webViewAuthPresenter.setLoadingState(binding.webView.canGoBack())
    }

    override fun closeScreen() {
        finish()
    }

    override fun showMessage(javascript: String) {
        binding.webView.evaluateJavascript(
            javascript
        ) { result -> webViewAuthPresenter.onJavascriptEvent(result) }
    }

    override fun onRetry() {
        binding.webView.goBack()
    }

    override fun onClear() {
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
    }

    override fun showError(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewAuthPresenter.onStop()
    }

    override fun openMainScreen() {
        startActivity(MainScreenActivity.newIntent(this@WebViewAuthActivity))
    }

    /**
     * Every menu item, the home arrow included, takes the same path as back and is reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        webViewAuthPresenter.setLoadingState(binding.webView.canGoBack())
        return true
    }

    companion object {

        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, WebViewAuthActivity::class.java).apply {
                putExtra("url", url)
            }
        }
    }
}
