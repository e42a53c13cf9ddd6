package deleteaccount

/**
 * Contract for the delete-account screen. The view forwards button clicks and password input here.
 */
interface DeleteAccountPresenter {

    /**
     * Called when the delete account button is clicked
     */
    fun onDeleteAccountClicked()

    /**
     * Called when the cancel button is clicked
     */
    fun onCancelClicked()

    /**
     * Called when password is validated.
     *
     * @param password user password
     */
    fun validatePassword(password: String)

    /**
     * Called to delete account.
     *
     * @param password user password
     */
    fun deleteAccount(password: String)
}
