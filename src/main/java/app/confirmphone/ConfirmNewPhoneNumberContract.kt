/*
 * Operations for entering phone number, code and password, resending, submitting and leaving.
 */
package app.confirmphone

interface ConfirmNewPhoneNumberContract {
    fun setPhoneNumber(phoneNumber: String)
    fun setCode(code: String)
    fun setPassword(password: String)
    fun resendCode()
    fun nextButtonClicked()
    fun goBack()
}
