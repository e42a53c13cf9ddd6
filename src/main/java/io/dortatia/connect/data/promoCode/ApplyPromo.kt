/*
 * Result of applying a promo code: the updated customer and the reward granted, or an error.
 */
package io.dortatia.connect.data.promoCode

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class ApplyPromo(
    val customer: CustomerX,
    val reward: Reward,
    override val error: ErrorDataModel?
) : ErrorDataModelWrapper
