/*
 * Pairs a status label with a packed color int, which showUserData applies together.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.model

import androidx.annotation.ColorInt

data class VerificationStatus(
    val text: String,
    @get:ColorInt val color: Int
)
