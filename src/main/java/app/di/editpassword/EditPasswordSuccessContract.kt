/*
 * Declares start and stop lifecycle callbacks that the screen's presenter implements.
 */
package app.di.editpassword

interface EditPasswordSuccessContract {
    fun onStart()
    fun onStop()
}
