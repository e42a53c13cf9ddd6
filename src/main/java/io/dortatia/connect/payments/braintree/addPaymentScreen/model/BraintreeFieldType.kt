package io.dortatia.connect.payments.braintree.addPaymentScreen.model

/**
 * The inputs of the add-card form that a validation error can point at.
 */
enum class BraintreeFieldType {
    CARD_NUMBER,
    EXPIRY_DATE,
    CVV,
    COUNTRY,
    POSTAL_CODE
}
