package io.dortatia.connect.data.payments

/**
 * A request to add Stripe payment method.
 *
 * @param stripe [StripePaymentMethodId] a model with payment method id
 */
class AddStripePaymentMethodRequest(
        var stripe: StripePaymentMethodId
)
