/*
 * Carries provider tokens together with an optional error through ErrorDataModelWrapper.
 */
package io.dortatia.connect.data.payments

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

/**
 * tokens cannot be null, though each token inside it may be.
 */
data class PaymentProviderTokensWrapper(
    override val error: ErrorDataModel?,
    val tokens: PaymentProviderTokens,
) :
    ErrorDataModelWrapper
