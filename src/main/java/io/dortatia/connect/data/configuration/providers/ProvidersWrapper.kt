/*
 * Carries the provider list, the registration requirement flags and an optional error; the
 * defaults give no error, no providers and both flags false.
 */
package io.dortatia.connect.data.configuration.providers

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class ProvidersWrapper(
    override val error: ErrorDataModel? = null,
    val providers: List<Provider> = emptyList(),
    val registrationRequiresInvitationCode: Boolean = false,
    val registrationRequiresPhoneConfirmation: Boolean = false
) : ErrorDataModelWrapper
