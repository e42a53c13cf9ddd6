/*
 * Opens an external email app for the SelleLix screen. It gets an email intent from IntentFactory
 * and has the view start it when some app can handle it. Otherwise it shows a no-email-app error
 * through DialogPresenter.
 */
package app.editemail2

import android.content.Intent
import app.dialog.DialogPresenter
import app.support.IntentFactory
import errordialog.UnauthorizedErrorDialog
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixView

class EditEmailPresenter(
    private val selleLixView: SelleLixView,
    private val intentHelper: IntentFactory,
    private val dialogHelper: DialogPresenter
) : UnauthorizedErrorDialog(dialogHelper), EditEmailListener
{
    override fun openEmailApp()
    {
        val emailIntent = intentHelper.createEmailIntent()

        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Checking first means the view never starts an intent that no installed app can handle.
        if (intentHelper.canResolve(emailIntent))
            selleLixView.startEmailIntent(emailIntent)
        else
            dialogHelper.showNoEmailAppError()
    }
}
