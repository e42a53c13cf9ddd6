/*
 * Pairs a nullable error with nullable credentials, so callers can read the error the same way
 * they do on other ErrorDataModelWrapper results.
 */
package io.dortatia.connect.data.credentials

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class CredentialsWrapper(

    override val error: ErrorDataModel?,

    val credentials: Credentials?,

) : ErrorDataModelWrapper
