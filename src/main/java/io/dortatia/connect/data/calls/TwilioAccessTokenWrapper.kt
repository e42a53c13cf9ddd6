/*
 * Carries an access token and its expiry time, with an optional error through
 * ErrorDataModelWrapper that defaults to null.
 */
package io.dortatia.connect.data.calls

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper
import java.util.Date

data class TwilioAccessTokenWrapper(
    val accessToken: String,
    val expiresAt: Date,
    override val error: ErrorDataModel? = null
) : ErrorDataModelWrapper
