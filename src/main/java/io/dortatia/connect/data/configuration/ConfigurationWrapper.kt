/*
 * Bundles the required connect settings with optional rideshare settings and an optional error,
 * both of which default to null.
 */
package io.dortatia.connect.data.configuration

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class ConfigurationWrapper(
    override val error: ErrorDataModel? = null,
    val connect: ConnectConfiguration,
    val rideshare: RideshareConfiguration? = null
) : ErrorDataModelWrapper
