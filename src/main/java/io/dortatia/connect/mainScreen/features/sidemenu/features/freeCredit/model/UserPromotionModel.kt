/*
 * Holds a user's promotion title, description, instruction and code, plus a terms title and link,
 * as non-null strings.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.model

data class UserPromotionModel(
    val title: String,
    val description: String,
    val instruction: String,
    val code: String,
    val termsAndConditionsTitle: String,
    val termsAndConditionsUrl: String
)
