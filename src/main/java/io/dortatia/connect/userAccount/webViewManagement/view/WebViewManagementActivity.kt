/*
 * Shows a JavaScript-enabled web view whose content and navigation are run by an injected
 * presenter. onCreate hands the presenter the launch intent, which newIntent fills with a title
 * resource and a URL. Injection comes before setUpWebView because the client's onPageFinished
 * calls the presenter. The presenter reacts through the FormCallback methods, for example loading
 * a URL, setting the title or finishing the screen.
 */
package io.dortatia.connect.userAccount.webViewManagement.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.form.callback.FormCallback
import app.ui.binding.WebViewBinding
import app.webview.WebViewContract
import io.dortatia.connect.base.view.BaseActivity
import javax.inject.Inject
import auth.AuthModule
import webviewmanagementinjection.DaggerWebViewManagementComponent
import webviewmanagementinjection.WebViewManagementModule

class WebViewManagementActivity : BaseActivity(), FormCallback {

    @Inject
    lateinit var webViewManagementPresenter: WebViewContract

    private val binding: WebViewBinding by lazy {
        WebViewBinding.inflate(LayoutInflater.from(this))
    }

    private fun setUpActionBar() {
        setSupportActionBar(binding.toolbar.toolbar)
        // Only the up arrow is enabled, and its clicks reach onOptionsItemSelected.
        supportActionBar?.apply {

            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setUpWebView() {
        setUpActionBar()
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(webView: WebView, url: String) {
                    super.onPageFinished(webView, url)
                    webViewManagementPresenter.onLoadStarted()
                }
            }
    }

    private fun injectDependencies() {
        DaggerWebViewManagementComponent
            .builder()
            .applicationComponent(applicationComponent)
            .webViewManagementModule(WebViewManagementModule(this))
            .authModule(AuthModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        injectDependencies()
        setUpWebView()
        webViewManagementPresenter.onNewIntent(intent)
    }

    override fun onBackPressed() {
        // Back goes to the presenter along with the web view's history state, in place of the
        // default behaviour.
        webViewManagementPresenter.onAccountChanged(binding.webView.canGoBack())
    }

    override fun onDismiss() {
        finish()
    }

    override fun showProgress() {
        binding.webView.goBack()
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
    }

    override fun showError(url: String?) {
        // A null URL is ignored, and the current page stays.
        url?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewManagementPresenter.onRetry()
    }

    /**
     * Every menu item, the up arrow included, is sent to the presenter and reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        webViewManagementPresenter.onRefreshAccount()
        return true
    }

    override fun showErrorCode(titleRes: Int) {
        // Turns a string resource id into the action bar title.
        supportActionBar?.title = getString(titleRes)
    }

    companion object {

        /**
         * The title resource is stored as an Int extra next to the URL, and both reach the
         * presenter inside the intent passed in onCreate.
         */
        fun newIntent(context: Context, titleRes: Int, url: String): Intent {
            return Intent(context, WebViewManagementActivity::class.java).apply {
                putExtra("title", titleRes)
                putExtra("url", url)
            }
        }
    }
}
