/*
 * Drives the payment-method list screen: it loads the wallet, maps it to item models and renders
 * them, and handles set-default, delete, add-card and add-PayPal actions. Each action opens the
 * progress dialog through dialogHelper, runs a repository call, and sends the result through
 * subscribeToPaymentList. That sink renders the list on success; on failure it closes the dialog
 * and hands the mapped error plus a retry lambda to processError. initialize sets up the client
 * token, the card-added watcher and the first list load, and subscriptions are registered with
 * addToDisposables.
 */
package app.payments

import android.content.ContentValues.TAG
import android.content.res.Resources
import android.util.Log
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.detail.di.BackendConfigurationInteractor
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import app.header.di.PaymentRepository
import app.payment.PaymentSdkInitializer
import app.payments.list.PaymentListView
import braintree.BraintreePaymentHelper
import cgc.citylink.R
import com.google.gson.Gson
import io.dortatia.connect.data.payments.BasePaymentMapper
import io.dortatia.connect.data.payments.Wallet
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemType
import io.dortatia.connect.payments.braintree.paymentListScreen.model.isRemovable
import io.dortatia.connect.utils.applyIoMainSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class PaymentListPresenter(
    private val paymentListScreenView: PaymentListView,
    private val paymentsInteractor: PaymentRepository,
    private val braintreeWrapper: BraintreePaymentHelper,
    private val resources: Resources,
    private val errorMapper: ErrorMapper,
    private val tapWrapper: PaymentSdkInitializer,
    private val backendConfigurationInteractor : BackendConfigurationInteractor,
    private val paymentMethodMapper: BasePaymentMapper<List<PaymentMethodItemModel>>,
    private val dialogHelper: DialogPresenter
) :
    ErrorDialogPresenter(dialogHelper),
    PaymentListScreenPresenter {

    override fun showLoading() {
        // Loading is the helper's custom dialog, not a view spinner; it is paired with
        // dismissDefaultDialog here in hideLoading and in the success and failure paths below.
        dialogHelper.showCustomDialog()
    }

    override fun hideLoading() {
        dialogHelper.dismissDefaultDialog()
    }

    override fun getWallet(): Wallet? {
        return paymentsInteractor.getActiveWallet()
    }

    override fun setDefaultPaymentMethod(paymentMethodItemModel: PaymentMethodItemModel) {
        // Choosing the method that is already active does nothing, so no request is sent and no
        // progress dialog opens.
        if(!paymentMethodItemModel.isActive) {
            performChangeDefault(paymentMethodItemModel)
        }
    }

    override fun showUnauthorizedError(errorViewModel: ErrorViewModel): Disposable {
        dialogHelper.refreshUserAccount()
        return dialogHelper.showDialogWithButtons(title = errorViewModel.title,
            description = errorViewModel.description, positiveText = R.string.login)
            .subscribe {
                // The list is refreshed whichever button closes the dialog; only the positive
                // (login) button also opens the login screen.
                paymentListScreenView.refreshPaymentMethods()
                when (it) {
                    DialogButton.POSITIVE -> dialogHelper.openLoginScreen()
                    else -> {

                    }
                }
            }
    }

    override fun confirmDeletePaymentMethod(paymentMethodId: String) {
        dialogHelper.showDialogWithButtons(
            title = resources.getString(R.string.delete_payment_confirmation_dialog_title),
            description = resources.getString(R.string.delete_payment_confirmation_dialog_message),
            android.R.color.transparent,
            positiveText = R.string.delete,
            negativeText = R.string.cancel,
            false
        )
            .subscribe {
                // The delete request starts only on the positive button; negative just closes the
                // dialog, and any other result is ignored.
                when (it) {
                    DialogButton.POSITIVE -> performDelete(paymentMethodId)
                    DialogButton.NEGATIVE -> dialogHelper.dismissDefaultDialog()
                    else -> {
                        //do nothing
                    }
                }
            }.addToDisposables()
    }

    override fun saveCard(tapid: String, verifyID: String) {
        try {
            Log.d(TAG, "Saved card info")
            // The send and its outcome run asynchronously in savePaymentMethod's callbacks, so
            // this catch only sees errors raised while the subscription is being set up.
            savePaymentMethod(tapid, verifyID)
        } catch (e: Exception) {
        }

    }

    /**
     * All three reset callbacks only hide the view's loading; none of them reloads the list.
     */
    override fun resetPaymentList() {
        paymentListScreenView.hideLoading()
    }

    override fun initialize() {
        // A client token found in the stored tokens is handed to the Braintree helper before
        // anything subscribes; with no token the helper's field is left as it was.
        paymentsInteractor.getTokensWrapper()?.tokens?.clientToken?.let { braintreeWrapper.tapCardId = it }
        // The card-added watcher starts before the first load so that later additions trigger a
        // reload.
        subscribeToPaymentMethodChanges()
        paymentsInteractor.requestUserWallet()
        requestPaymentMethodList()
        tapWrapper.initPaymentSdk()
    }

    override fun resetPaymentListOnError() {
        paymentListScreenView.hideLoading()
    }

    override fun showPaymentError() {
        // Nothing is displayed here; the view is only asked to refresh its list.
        paymentListScreenView.refreshPaymentMethods()
    }

    override fun onAddPaymentMethod(paymentMethodItemType: PaymentMethodItemType) {
        // Only the two add types start a flow; other item types are ignored.
        when (paymentMethodItemType) {
            PaymentMethodItemType.ADD_CREDIT_CARD -> onAddCreditCard()
            PaymentMethodItemType.ADD_PAYPAL -> openAddPayPalFlow()
            else -> {
                //do nothing
            }
        }
    }

    override fun resetPaymentListOnLoad() {
        paymentListScreenView.hideLoading()
    }

    override fun showAddPaymentUnavailable() {
        paymentListScreenView.navigateToAddCard()
    }

    private fun subscribeToPaymentMethodChanges() {
        // Each card-added event opens the progress dialog and, through subscribeWithRetry, reloads
        // and re-renders the list; no retry action is passed.
        paymentsInteractor.observeCreditCardAdded()
            .doOnNext { dialogHelper.showCustomDialog() }
            .subscribeWithRetry()
            .addToDisposables()
    }

    private fun savePaymentMethod(newCardToken: String, verifyId: String) {
        // The send runs on IO with results on the main thread; on success the dialog is closed,
        // the repository is told a card was added and the view refreshes its list.
        paymentsInteractor.sendTapPaymentMethod(newCardToken,verifyId).applyIoMainSchedulers()
            .subscribe(
                {
                    dialogHelper.dismissDefaultDialog()
                    paymentsInteractor.notifyCreditCardAdded()
                    paymentListScreenView.refreshPaymentMethods()
                },
                {
                    dialogHelper.dismissDefaultDialog()
                    // On failure the throwable is mapped to an error model, logged as JSON and
                    // shown by the view; no retry is offered on this path.
                    errorMapper.mapThrowable(it).let {
                        Log.d(TAG, "Saved card Error in backend : " + Gson().toJson(it))
                        paymentListScreenView.showError(it)
                    }
                }
            ).addToDisposables()
    }

    // Reloads the payment method list after each emission of the source.
    private fun <T> Observable<T>.subscribeWithRetry(onTryAgain: () -> Unit = {}): Disposable {
        // flatMap starts a fresh wallet load for every source emission, so two card-added events
        // give two loads rendered as each arrives, and an error in either one ends the whole
        // chain.
        return this
            .flatMap { loadPaymentMethods() }
            .subscribeToPaymentList(onTryAgain)
    }

    /**
     * Shared sink for every list load: success renders the list; failure closes the progress
     * dialog and passes the mapped error and the caller's retry lambda to processError.
     */
    private fun Observable<List<PaymentMethodItemModel>>.subscribeToPaymentList(onTryAgain: () -> Unit) =
        applyIoMainSchedulers()
            .subscribe({ renderPaymentList(it) },
                { dialogHelper.dismissDefaultDialog()
                    errorMapper.mapThrowable(it).also { processError(it, onTryAgain)
                }
            })

    private fun loadPaymentMethods(): Observable<List<PaymentMethodItemModel>> {
        // Each call requests the wallet again and converts it to item models with the injected
        // mapper.
        return paymentsInteractor
            .requestUserWallet()
            .map { paymentMethodMapper.mapDataModelToViewModel(it) }
    }

    private fun renderPaymentList(paymentMethodList: List<PaymentMethodItemModel>) {
        // If no item is removable, the view hides loading and goes to the PayPal add screen. An
        // empty list also qualifies, because none is true for it. The list is still shown and the
        // dialog closed afterwards.
        if (paymentMethodList.none { it.isRemovable() }) {
            paymentListScreenView.hideLoading()
            paymentListScreenView.navigateToAddPayPal()
        }

        paymentListScreenView.showPaymentMethods(paymentMethodList)
        dialogHelper.dismissDefaultDialog()
    }


    private fun openAddPayPalFlow() {
        dialogHelper.showCustomDialog()
        // The agreement result's string is sent as a Braintree payment method, and its emission
        // triggers the usual reload; retry repeats the whole flow, including the agreement
        // request.
        braintreeWrapper.requestPayPalAgreement()
            .flatMap { paymentsInteractor.sendBraintreePaymentMethod(it.getString()).applyIoMainSchedulers() }
            .subscribeWithRetry(onTryAgain = { openAddPayPalFlow() })
            .addToDisposables()
    }

    private fun performChangeDefault(paymentMethodModel: PaymentMethodItemModel) {
        dialogHelper.showCustomDialog()
        // The change call's result is mapped straight to items, so no extra wallet load is made;
        // apply only subscribes, and retry repeats the same change.
        paymentsInteractor.changeActivePaymentMethod(paymentMethodModel.id)
            .map { paymentMethodMapper.mapDataModelToViewModel(it) }
            .apply { subscribeToPaymentList(onTryAgain = { performChangeDefault(paymentMethodModel)}).addToDisposables() }
    }

    private fun performDelete(paymentMethodId: String) {
        dialogHelper.showCustomDialog()
        // Once the delete emits, the list is reloaded; retry repeats the delete with the same id.
        paymentsInteractor.deletePaymentMethod(paymentMethodId)
            .subscribeWithRetry(onTryAgain = { performDelete(paymentMethodId) })
            .addToDisposables()
    }

    private fun requestPaymentMethodList() {
        // Retry calls this method again, which reopens the progress dialog before loading.
        dialogHelper.showCustomDialog()

        loadPaymentMethods()
            .subscribeToPaymentList(onTryAgain = { requestPaymentMethodList() })
            .addToDisposables()
    }

    fun onAddCreditCard() {
        // With tap payments enabled in the backend configuration, the view opens the tap card
        // flow; otherwise it shows its empty state.
        if(backendConfigurationInteractor.hasTapPayment){
            System.out.println("REACHED 1")
            paymentListScreenView.onAddNewTapCardSelected()
        }else {
            System.out.println("REACHED 2")
            paymentListScreenView.showEmptyState()
        }
    }
}
