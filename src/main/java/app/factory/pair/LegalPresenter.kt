/*
 * Routes legal-screen actions to QuariRixViewCallbacks. Terms, privacy and imprint go through
 * showContent, which builds a content URL from a path key via ApiUrlBuilder and passes it to
 * showRideWarning with a title resource. Sources open a bundled asset page instead, and close
 * calls clearRides.
 */
package app.factory.pair

import app.support.ApiUrlBuilder
import cgc.citylink.R
import quaririx.view.QuariRixViewCallbacks

class LegalPresenter(
    private val legalView: QuariRixViewCallbacks,
    private val urlCreatorHelper: ApiUrlBuilder
) : LegalListener
{
    private fun showContent(title: Int, path: String)
    {
        val contentUrl = urlCreatorHelper.getContentUrl(path)
        legalView.showRideWarning(title, contentUrl)
    }

    override fun showTerms() = showContent(R.string.terms_and_conditions_legal, Urls.TERMS)

    override fun showPrivacy() = showContent(R.string.data_protection_declaration, Urls.PRIVACY)


    override fun showImprint() = showContent(R.string.imprint, Urls.IMPRINT)

    override fun close() = legalView.clearRides()

    override fun showSources() =
        legalView.showRideMessage(R.string.sources, "file:///android_asset/open_source_licenses.html")

    companion object
    {

        // Because the anonymous object is private, Kotlin keeps its type, so TERMS and the other
        // properties can still be read.
        @Suppress("ObjectPropertyName")
        private val Urls = object
        {
            val TERMS = "terms"
            val IMPRINT = "imprint"
            val PRIVACY = "privacy"
        }
    }
}
