/*
 * Kinds a payment-method row can have, with ADD_ values for credit card, PayPal and SEPA.
 */
package io.dortatia.connect.payments.braintree.paymentListScreen.model

enum class PaymentMethodItemType {
    ADD_CREDIT_CARD, ADD_PAYPAL,
    CASH,
    CARD_IN_VEHICLE,
    WALLET,
    CREDIT_CARD,
    PAYPAL,
    UNKNOWN,
    SITPASS,
    SEPA,
    ADD_SEPA
}
