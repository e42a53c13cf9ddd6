/*
 * Contract for reading and changing whether the user allows analytics collection.
 */
package analytics.consent

interface AnalyticsConsentStore {
    fun disable()

    fun isConsentSet(): Boolean

    fun isEnabled(): Boolean

    fun enable()
}
