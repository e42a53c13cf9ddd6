/*
 * Lists what a password change presenter receives: three field setters, confirm, start and back.
 */
package app.editpassword

interface EditPasswordContract {

    fun setNewPassword(validateNewPassword: String)

    fun onConfirmClicked()

    fun onStart()

    fun onBackClicked()

    fun setCurrentPassword(validateCurrentPassword: String)

    fun setConfirmPassword(validateNewPassword: String)
}
