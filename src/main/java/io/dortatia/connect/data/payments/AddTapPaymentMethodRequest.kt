package io.dortatia.connect.data.payments

/**
 * A request to add Tap payment method.
 *
 * @param tap [TapPaymentMethodId] a model with payment method id
 */
class AddTapPaymentMethodRequest(
        var tap: TapPaymentMethodId
)
