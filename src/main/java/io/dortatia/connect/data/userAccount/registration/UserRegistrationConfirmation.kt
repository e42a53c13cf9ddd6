/*
 * Holds a registered user's account details with an optional error that is exposed through
 * ErrorDataModelWrapper.
 */
package io.dortatia.connect.data.userAccount.registration

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper
import java.util.Date

/**
 * Every property has a default, so no-argument construction works; both timestamps default to the
 * moment of creation.
 */
data class UserRegistrationConfirmation(

    override val error: ErrorDataModel? = null,

    var id: String = "",

    var email: String = "",

    var firstName: String = "",

    var lastName: String = "",

    var createdAt:  Date? = Date(),

    var updatedAt: Date? = Date(),

    var authenticationToken: String = "",

    var confirmedEmail: Boolean = false,

    var referralProgram: ReferralProgram? = null
): ErrorDataModelWrapper
