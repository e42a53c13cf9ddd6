/*
 * Maps each ErrorViewModel to a dialog shown through the DialogPresenter, and turns the button the
 * user presses into follow-up actions such as retrying, opening the login screen or finishing the
 * activity. Subclasses call processError, which switches on errorType to one of the show methods;
 * each show method subscribes to the dialog's button stream and returns that subscription.
 * processError keeps the latest subscription in dialogDisposable, disposing the previous one
 * first, and also collects it in the shared CompositeDisposable that clearDisposables and
 * cancelDisposable manage. applyErrorHandling wraps other streams so a custom dialog appears on
 * subscribe and the default dialog is dismissed on each item or error.
 */
package app.errordialog

import app.dialog.DialogButton
import app.dialog.DialogPresenter
import cgc.citylink.R
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.utils.addToDisposables
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Base presenter for error dialogs
 * @param dialogHelper Helper for showing the dialogs
 */
abstract class ErrorDialogPresenter(private val dialogHelper: DialogPresenter) {

    /**
     * Starts already disposed, so on the first processError call cancelDisposable finds isDisposed
     * true and does nothing.
     */
    private var dialogDisposable: Disposable = Disposables.disposed()
    /**
     * A var because clearDisposables swaps in a new instance; every subscription passed to
     * addDisposable lands here.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Shows the error in the default dialog with the given icon.
     */
    protected open fun showDefaultError(errorViewModel: ErrorViewModel, icon: Int = android.R.color.transparent): Disposable {
        // onDialogEvent dismisses only on POSITIVE; the caller owns the returned subscription and
        // decides where to track it.
        return dialogHelper.showDefaultDialog(errorViewModel.title, errorViewModel.description, icon)
            .subscribe { onDialogEvent(it) }
    }

    /**
     * Unlike the error methods this returns nothing and registers its own subscription in the
     * composite.
     */
    protected fun showDefaultDialog(title: String, message: String) {
        addDisposable(
            dialogHelper.showDefaultDialog(title, message)
                .subscribe { onDialogEvent(it) }
        )
    }

    /**
     * Delegates to showDefaultError and does not use tryAgainBlock, so a retry on generic errors
     * needs an override.
     */
    protected open fun showGenericError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit): Disposable {
        return showDefaultError(errorViewModel)
    }

    protected open fun showNoInternetError(
        errorViewModel: ErrorViewModel,
        tryAgainBlock: () -> Unit
    ): Disposable {
        // Passes try_again as the positive label; only a POSITIVE press runs tryAgainBlock, and
        // other buttons trigger nothing here.
        return dialogHelper.showDefaultDialog(
            errorViewModel.title,
            errorViewModel.description,
            R.drawable.ic_no_conection,
            R.string.try_again
        )
            .subscribe {
                if (it == DialogButton.POSITIVE) {
                    tryAgainBlock()
                }
            }
    }

    protected open fun showUnauthorizedError(errorViewModel: ErrorViewModel): Disposable {
        // Runs as soon as the error is shown, before any button is pressed.
        dialogHelper.refreshUserAccount()
        return dialogHelper.showDialogWithButtons(errorViewModel.title, errorViewModel.description, positiveText = R.string.login)
                .subscribe {
                    // POSITIVE opens login and NEGATIVE dismisses; any other DialogButton value is
                    // ignored.
                    if (it == DialogButton.POSITIVE) {
                        dialogHelper.openLoginScreen()
                    } else if (it == DialogButton.NEGATIVE) {
                        dialogHelper.dismissDefaultDialog()
                    }
                }
    }

    protected open fun showAccountLockedError(errorViewModel: ErrorViewModel): Disposable {
        return dialogHelper.showDialogWithButtons(
                errorViewModel.title,
                errorViewModel.description,
                positiveText = R.string.open_email_app_button,
                negativeText = R.string.close
        )
                .subscribe {
                    // POSITIVE with an email app available refreshes the account, opens login and
                    // then the email client; without one it only shows the no-email-app error and
                    // skips the refresh. Any non-POSITIVE button refreshes and opens login.
                    if (it == DialogButton.POSITIVE) {
                        if (dialogHelper.canHandleEmail()) {
                            dialogHelper.refreshUserAccount()
                            dialogHelper.openLoginScreen()
                            dialogHelper.openEmailClient()
                        } else {
                            dialogHelper.showNoEmailAppError()
                        }
                    } else {
                        dialogHelper.refreshUserAccount()
                        dialogHelper.openLoginScreen()
                    }
                }
    }

    protected open fun showPointsTooCloseError(errorViewModel: ErrorViewModel): Disposable {
        return showDefaultError(errorViewModel, R.drawable.ic_vehicle_wait_cancelled_refund)
    }

    protected open fun showUnconfirmedEmailError(errorViewModel: ErrorViewModel): Disposable {
        return showDefaultError(errorViewModel, R.drawable.ic_no_connection_error)
    }

    /**
     * Same dismiss-on-POSITIVE handling as showDefaultError, but with an ok label and without
     * passing an icon.
     */
    protected open fun showPaymentFailedError(errorViewModel: ErrorViewModel): Disposable {
        return dialogHelper.showDefaultDialog(errorViewModel.title, errorViewModel.description, positiveText = R.string.ok)
            .subscribe { onDialogEvent(it) }
    }

    /**
     * Private, so unlike the other show methods a subclass cannot replace it; cancelable is false,
     * and POSITIVE finishes the activity instead of dismissing.
     */
    private fun showEmailVerificationError(errorViewModel: ErrorViewModel): Disposable {
        return dialogHelper.showDefaultDialog(errorViewModel.title, errorViewModel.description, R.drawable.ic_no_connection_error, cancelable = false)
            .subscribe {
                if (it == DialogButton.POSITIVE) {
                    dialogHelper.finishActivity()
                }
            }
    }

    protected open fun showAccountSuspendedError(errorViewModel: ErrorViewModel): Disposable {
        return showDefaultError(errorViewModel)
    }

    protected open fun showUnsignedLegalDocumentsError(errorViewModel: ErrorViewModel): Disposable {
        return showDefaultError(errorViewModel)
    }

    protected open fun showBookingNotConfirmedError(errorViewModel: ErrorViewModel): Disposable {
        return showDefaultError(errorViewModel, R.drawable.ic_no_vehicles_error)
    }

    protected open fun showClientVersionError(errorViewModel: ErrorViewModel): Disposable {
        // POSITIVE launches the external intent; this handler does not dismiss the dialog.
        return dialogHelper.showDefaultDialog(errorViewModel.title, errorViewModel.description, positiveText = R.string.update_now)
                .subscribe {
                    if (it == DialogButton.POSITIVE) {
                        dialogHelper.launchExternalIntent()
                    }
                }
    }

    protected open fun showRideRequestNotAcceptedError(errorViewModel: ErrorViewModel): Disposable {
        return showDefaultError(errorViewModel)
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Resolves to the imported addToDisposables helper, passing this presenter's current
     * composite.
     */
    protected fun Disposable.addToDisposables() {
        addToDisposables(disposables)
    }

    protected fun clearDisposables() {
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it afterwards, so a fresh one
        // is needed for later addDisposable calls.
        disposables = CompositeDisposable()
    }

    protected fun cancelDisposable(disposable: Disposable) {
        // Already disposed entries are left untouched; delete removes from the composite without
        // disposing again, since dispose was just called.
        if (!disposable.isDisposed()) {
            disposable.dispose()
            disposables.delete(disposable)
        }
    }

    /**
     * Returns the instance current at call time; after clearDisposables, a previously obtained
     * reference points to the disposed old composite.
     */
    protected fun getDisposables(): CompositeDisposable = disposables

    /**
     * Only POSITIVE dismisses; subclasses may override this to react to other buttons.
     */
    protected open fun onDialogEvent(dialogEvent: DialogButton) {
        if (dialogEvent == DialogButton.POSITIVE) {
            dialogHelper.dismissDefaultDialog()
        }
    }

    /**
     * doOnSubscribe shows the custom dialog, while doOnNext and doOnError dismiss the default
     * dialog on every item, not just the first; completion triggers no dialog call.
     */
    protected fun <T> Observable<T>.applyErrorHandling(): Observable<T> {
        return this
            .doOnSubscribe { dialogHelper.showCustomDialog() }
            .doOnNext { dialogHelper.dismissDefaultDialog() }
            .doOnError { dialogHelper.dismissDefaultDialog() }
    }

    /**
     * Takes [ErrorViewModel] and decides which dialog element will be shown.
     *
     * @param errorViewModel ErrorViewModel with details what to show
     * @param tryAgainBlock Action that will happen if user press try again on no internet connection errors
     */
    protected open fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit = {}) {
        // Drops the previous dialog's subscription first; for example, a NO_INTERNET dialog
        // followed by a GENERIC error disposes the retry handler, so a later POSITIVE on the old
        // stream no longer calls tryAgainBlock.
        cancelDisposable(dialogDisposable)
        // Error types without a dedicated branch fall to else and get the default dialog with a
        // transparent icon.
        dialogDisposable = when (errorViewModel.errorType) {
            ErrorTypeEnum.GENERIC -> showGenericError(errorViewModel, tryAgainBlock)
            ErrorTypeEnum.NO_INTERNET -> showNoInternetError(errorViewModel, tryAgainBlock)
            ErrorTypeEnum.UNAUTHORIZED -> showUnauthorizedError(errorViewModel)
            ErrorTypeEnum.ACCOUNT_LOCKED -> showAccountLockedError(errorViewModel)
            ErrorTypeEnum.CLIENT_VERSION_NOT_SUPPORTED -> showClientVersionError(errorViewModel)
            ErrorTypeEnum.POINTS_TOO_CLOSE -> showPointsTooCloseError(errorViewModel)
            ErrorTypeEnum.BOOKING_NOT_CONFIRMED -> showBookingNotConfirmedError(errorViewModel)
            ErrorTypeEnum.RIDE_REQUEST_NOT_ACCEPTED -> showRideRequestNotAcceptedError(errorViewModel)
            ErrorTypeEnum.UNCONFIRMED_EMAIL -> showUnconfirmedEmailError(errorViewModel)
            ErrorTypeEnum.PAYMENT_FAILED -> showPaymentFailedError(errorViewModel)
            ErrorTypeEnum.EMAIL_VERIFICATION -> showEmailVerificationError(errorViewModel)
            ErrorTypeEnum.UNSIGNED_LEGAL_DOCUMENTS -> showUnsignedLegalDocumentsError(errorViewModel)
            ErrorTypeEnum.ACCOUNT_SUSPENDED -> showAccountSuspendedError(errorViewModel)
            else -> showDefaultError(errorViewModel)
        }
        // Also tracked in the composite so clearDisposables disposes it together with the others.
        addDisposable(dialogDisposable)
    }
}
