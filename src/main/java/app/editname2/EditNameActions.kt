/*
 * Callbacks from the edit-name screen: field edits, cancel, confirm and back.
 */
package app.editname2

interface EditNameActions {
    fun onFirstNameChanged(firstName: String)
    fun onLastNameChanged(lastName: String)
    fun onPasswordChanged(typedPassword: String)
    fun onCancel()
    fun confirm()

    fun onBackPressed()
}
