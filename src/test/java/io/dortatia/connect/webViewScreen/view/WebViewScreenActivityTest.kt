/*
 * Builds the titled web page screen from both of its intent factories, then checks the action bar
 * title and the URL the web view loaded.
 */
package io.dortatia.connect.webViewScreen.view

import android.webkit.WebView
import cgc.citylink.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The titled web page screen: a page by URL, or a local HTML file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewScreenActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `a web page and a local file open under their titles`() {
        // createIntent takes a string resource id for the title and loads the given URL unchanged.
        val page = Robolectric.buildActivity(WebViewScreenActivity::class.java,
            WebViewScreenActivity.createIntent(context, R.string.legal, "https://example.com/terms")).setup().get()
        // The title is resolved from the resource id, so R.string.legal shows as "Legal".
        assertEquals("Legal", page.supportActionBar!!.title)
        assertEquals("https://example.com/terms", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val file = Robolectric.buildActivity(WebViewScreenActivity::class.java,
            WebViewScreenActivity.newFileIntent(context, R.string.sources, "open_source_licenses.html")).setup().get()
        assertEquals("Open source licenses", file.supportActionBar!!.title)
        assertEquals("file:///android_asset/open_source_licenses.html",
            shadowOf(file.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
