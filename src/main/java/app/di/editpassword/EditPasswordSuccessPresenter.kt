/*
 * Implements the start and stop contract on top of ErrorDialogPresenter, which receives the dialog
 * helper through the constructor. The presenter holds view, session, account, persistence,
 * error-mapping and analytics collaborators. Its own lifecycle work is limited to stopping.
 */
package app.di.editpassword

import account.network.UserAccountInteractor
import app.analytics.AnalyticsEvents
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessView
import login.UserSession
import persistence.Persister

class EditPasswordSuccessPresenter(
    private val editPasswordSuccessView: EditPasswordSuccessView,
    private val userAccountPersisterHelper: UserSession,
    private val userAccountInteractor: UserAccountInteractor,
    private val persister: Persister,
    private val errorMapper: ErrorMapper,  //TODO: These dependencies are not needed here
    private val analyticsSender: AnalyticsEvents,
    dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper), EditPasswordSuccessContract {

    override fun onStart() {}

    override fun onStop() {
        // Stop is the only point where this presenter calls the base class's clearDisposables;
        // start registers nothing.
        clearDisposables()
    }

}
