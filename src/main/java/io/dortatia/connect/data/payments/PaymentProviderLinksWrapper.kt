/*
 * Carries provider links together with an optional error through ErrorDataModelWrapper.
 */
package io.dortatia.connect.data.payments

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

/**
 * links cannot be null, even when error is set.
 */
data class PaymentProviderLinksWrapper(
    override val error: ErrorDataModel?,
    val links: PaymentProviderLinks,
) :
    ErrorDataModelWrapper
