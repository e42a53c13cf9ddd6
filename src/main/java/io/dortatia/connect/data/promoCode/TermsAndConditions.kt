package io.dortatia.connect.data.promoCode

/**
 * Data Model of title and Url related to Terms and Conditions.
 */

data class TermsAndConditions(
    val title: String,
    val url: String
)
