package io.dortatia.connect.data.userAccount.login

/**
 * [passengerLegal] if `true` the passenger legal documents need to be signed
 */
data class DocumentsNeedingSignature(
    val passengerLegal: Boolean = false
)
