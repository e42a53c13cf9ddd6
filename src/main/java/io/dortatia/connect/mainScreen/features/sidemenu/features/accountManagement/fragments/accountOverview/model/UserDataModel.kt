/*
 * Holds the account values that the overview screen's showUserData renders, with the phone and
 * email each paired with a VerificationStatus.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.model

data class UserDataModel(
    val name: String,
    val confirmedPhoneNumber: String,
    val phoneNumberVerificationStatus: VerificationStatus,
    val email: String,
    val emailVerificationStatus: VerificationStatus
)
