/*
 * Declares the legal-screen actions: terms, privacy, imprint, sources and closing.
 */
package app.factory.pair

interface LegalListener
{
    fun showTerms()
    fun showPrivacy()
    fun showImprint()
    fun close()
    fun showSources()
}
