package io.dortatia.connect.data.userAccount.login

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

/**
 * User parameters
 */
data class User (
    override val error: ErrorDataModel? = null,
    val id: String = "",
    val confirmedPhoneNumber: String? = null,
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    var authenticationToken: String = "",
    val roles: List<Role> = emptyList(),
    val permissions: List<Permission> = emptyList(),
    val sessionId: String = "",
    val confirmedEmail: Boolean = false,
    val documentsNeedingSignature: DocumentsNeedingSignature = DocumentsNeedingSignature(),
    val unconfirmedEmail: String? = null,
    val suspension: Suspension? = null,
    val customerReferralProgram: CustomerReferralProgram? = null,
    var userWallet: UserWallet? = null,
    var customer: Customer? = null): ErrorDataModelWrapper
