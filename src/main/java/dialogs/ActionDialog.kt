/*
 * An error dialog presenter that also acts as an ActionListener, clearing its disposables whenever
 * an action is reported.
 */
package dialogs

import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter

class ActionDialog(dialogHelper: DialogPresenter) : ErrorDialogPresenter(dialogHelper),ActionListener {
    override fun onAction() {
         clearDisposables()
    }

}
