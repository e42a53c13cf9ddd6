/*
 * Supplies backend settings read from string resources: the content pages value required by
 * NetworkConfiguration, plus the organization id and the default base URL. Each access reads the
 * resource again, so nothing is cached here.
 */
package settings

import android.content.res.Resources
import cgc.citylink.R
import configuration.NetworkConfiguration

/**
 * Reads the backend details that ship with the build from the string resources.
 */
class AmountFormatter(private val resources: Resources) : NetworkConfiguration {

    override val pages: String
        get() = resources.getString(R.string.content_pages)

    /**
     * Sent with every request as X-Organization-Id.
     */
    fun organizationId(): String = resources.getString(R.string.organization_id)

    /**
     * The default base URL of the backend; a custom one can be set in DataDependency.
     */
    fun baseUrl(): String = resources.getString(R.string.default_base_url)
}
