/*
 * Shows one web page in a WebView under a toolbar. Callers build the intent with the companion's
 * factories, which store the title resource, the URL and, for files, a flag. onCreate reads these
 * back through setupToolbar, setupWebView and the load step. The WebView's history is saved in
 * onSaveInstanceState and restored on recreation, and both back and the toolbar's up action are
 * handled here.
 */
package io.dortatia.connect.webViewScreen.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WebViewBinding

/**
 * A titled web page: a URL, or a local HTML file. The title is a string resource id and the page
 * travels as intent extras, so the screen needs no presenter of its own.
 */
class WebViewScreenActivity : AppCompatActivity() {

    /**
     * Inflated lazily because LayoutInflater.from needs the activity's base context, which is
     * attached only after construction; the first access is in onCreate.
     */
    private val binding by lazy { WebViewBinding.inflate(LayoutInflater.from(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        setupWebView()
        // A restored WebView reloads its own history; only a fresh start loads the extra.
        if (savedInstanceState == null || binding.webView.restoreState(savedInstanceState) == null) {
            intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // NO_TITLE is 0, which is never a valid resource id, so a missing extra leaves the
        // toolbar's default title.
        val titleRes = intent.getIntExtra(EXTRA_TITLE, NO_TITLE)
        if (titleRes != NO_TITLE) {
            supportActionBar?.title = getString(titleRes)
        }
    }

    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Only a local file page may read local files.
        binding.webView.settings.allowFileAccess = intent.getBooleanExtra(EXTRA_IS_FILE, false)
        // The progress bar is hidden only here, and nothing shows it again when a later page
        // starts loading.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's back/forward list into the same bundle that onCreate later passes
        // to restoreState.
        binding.webView.saveState(outState)
    }

    /**
     * Back first walks back through the pages opened inside the web view.
     */
    @Deprecated("Still the way back is handled on the API levels the app supports.")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up just finishes the screen, unlike back, which first steps through the WebView's
            // history.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
        const val EXTRA_IS_FILE = "isFile"
        private const val NO_TITLE = 0
        private const val ASSET_BASE = "file:///android_asset/"

        /**
         * A web page under the title [titleRes].
         */
        fun createIntent(context: Context, @StringRes titleRes: Int, url: String): Intent =
            Intent(context, WebViewScreenActivity::class.java)
                .putExtra(EXTRA_TITLE, titleRes)
                .putExtra(EXTRA_URL, url)

        /**
         * The same screen as [createIntent].
         */
        fun newIntent(context: Context, @StringRes titleRes: Int, url: String): Intent =
            createIntent(context, titleRes, url)

        /**
         * A local HTML file: a file URL, or the name of a file in the app's assets.
         */
        fun newFileIntent(context: Context, @StringRes titleRes: Int, file: String): Intent {
            val url = if (file.contains("://")) file else ASSET_BASE + file.trimStart('/')
            return createIntent(context, titleRes, url).putExtra(EXTRA_IS_FILE, true)
        }
    }
}
