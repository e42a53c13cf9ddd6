/*
 * Contract for the two actions a delete-account success screen can trigger.
 */
package app.deleteaccount.presenter

interface DeleteAccountSuccessPresenter {

    fun onPrimaryAction()

    fun onSecondaryAction()
}
