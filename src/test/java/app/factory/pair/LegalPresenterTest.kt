/*
 * Drives LegalPresenter with a recording screen and an ApiUrlBuilder that is pointed at a local
 * backend through the "custom_base_url" preference. The test then checks that each show call hands
 * the screen a title resource and a URL, in call order. Terms, privacy and imprint come from the
 * backend's content pages path, built from the base URL and the formatter's pages value. The
 * sources come from a bundled asset file. The last step fetches the imprint page over HTTP to show
 * that the built URL is really served.
 */
package app.factory.pair

import app.support.ApiUrlBuilder
import backend.PassengerBackend
import cgc.citylink.R
import config.DataDependency
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import quaririx.view.QuariRixViewCallbacks
import settings.AmountFormatter

/** The legal screen: each document opens titled, from the backend's content pages or the bundled licenses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegalPresenterTest {

    /**
     * Both show methods append to the same list, so the order of the list alone tells which
     * document opened when. close is seen only through clearRides, the one method that sets
     * closed.
     */
    private class Screen : QuariRixViewCallbacks {
        val opened = mutableListOf<Pair<Int, String>>()
        var closed = false
        override fun showRideWarning(position: Int, message: String) { opened += position to message }
        override fun showRideMessage(position: Int, message: String) { opened += position to message }
        override fun clearRides() { closed = true }
    }

    private val backend = PassengerBackend().apply { start() }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun `each legal document opens under its title and close leaves the screen`() {
        val app = RuntimeEnvironment.getApplication()
        val settings = AmountFormatter(app.resources)
        // commit writes the base URL synchronously, so the preference is stored before the objects
        // built next can read it.
        val environment = DataDependency(settings, app.getSharedPreferences("legal", 0).apply { edit().putString("custom_base_url", backend.baseUrl).commit() })
        val screen = Screen()
        val presenter = LegalPresenter(screen, ApiUrlBuilder(settings, environment, app.resources))

        presenter.showTerms()
        presenter.showPrivacy()
        presenter.showImprint()
        presenter.showSources()
        presenter.close()

        val pages = "${backend.baseUrl}/content/v0/pages/${settings.pages}"
        assertEquals(listOf(R.string.terms_and_conditions_legal to "$pages/terms", R.string.data_protection_declaration to "$pages/privacy",
            R.string.imprint to "$pages/imprint", R.string.sources to "file:///android_asset/open_source_licenses.html"), screen.opened)
        assertTrue(screen.closed)
        val imprint = OkHttpClient().newCall(Request.Builder().url("$pages/imprint").build()).execute().body()!!.string()
        assertTrue(imprint, imprint.contains("<h1>Imprint</h1>"))
    }
}
