/*
 * Drives the terms update screen. It resets the view on router screen events and sends the user's
 * acceptance to the account interactor behind a dialog. It also opens the terms or privacy page in
 * a web view. The router listener exists only after subscribe runs, and every subscription goes
 * through addDisposable. The accept request runs on the IO scheduler, and its result returns on
 * the main thread before the dialog or router is touched.
 */
package termsupdate

import account.network.UserAccountInteractor
import app.di.settings.BaseMainScreenPresenter
import cgc.citylink.R
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import io.dortatia.connect.mainScreen.features.termsUpdate.view.TermsUpdateView
import mainscreen.MainScreenView
import app.support.ApiUrlBuilder

class TermsUpdatePresenterImpl(
    private val termsUpdateView: TermsUpdateView,
    private val urlCreatorHelper: ApiUrlBuilder,
    private val userAccountInteractor: UserAccountInteractor,
    private val errorMapper: ErrorMapper,
    private val mainScreenRouter: MainScreenView,
    private val dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(termsUpdateView, mainScreenRouter, dialogHelper), TermsUpdatePresenter {

    /**
     * Nothing to do on start. Setup happens in subscribe.
     */
    override fun onStartState() {
    }

    override fun subscribe() {
        // Base subscriptions run first, then the router subscription is added.
        super.subscribe()
        subscribeToRouterEvents()
    }

    private fun subscribeToRouterEvents() {
        // The emitted screen value is ignored; only the arrival of an event matters.
        addDisposable(
            mainScreenRouter.observeScreen().subscribe {
                // Every screen event from the router resets the checkboxes and progress, so this
                // screen never shows a stale state.
                termsUpdateView.clearCheckboxes()
                termsUpdateView.hideProgress()
            }
        )
    }

    override fun setLoading(loading: Boolean) {
        // true shows the progress indicator and false hides it; nothing else on the view changes.
        if (loading) termsUpdateView.showProgress() else termsUpdateView.hideProgress()
    }

    override fun onAcceptTerms() {
        // This dialog covers the request. Both outcomes dismiss it before continuing.
        dialogHelper.showCustomDialog()

        // Every call, a retry included, starts a separate request whose subscription is registered
        // through addDisposable.
        addDisposable(
                userAccountInteractor.acceptLegalDocuments()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    dialogHelper.dismissDefaultDialog()
                                    // After acceptance, the flow moves on to the location
                                    // permission step.
                                    mainScreenRouter.closeTermsUpdate()
                                },
                                {
                                    dialogHelper.dismissDefaultDialog()
                                    // The throwable is turned into an error view model first, so
                                    // processError receives display data together with the retry
                                    // action.
                                    val errorViewModel = errorMapper.mapThrowable(it)

                                    // A retry repeats the full accept call, including showing the
                                    // dialog again.
                                    processError(errorViewModel, { onAcceptTerms() })
                                }
                        )
        )
    }

    override fun showTermsAndConditions() {
        // The keys "terms" and "privacy" pick the page, and each is paired with its own title
        // resource.
        val url = urlCreatorHelper.getContentUrl("terms")
        termsUpdateView.openWebView(R.string.terms_and_conditions, url)
    }

    override fun showPrivacyPolicy() {
        val url = urlCreatorHelper.getContentUrl("privacy")
        termsUpdateView.openWebView(R.string.privacy_policy, url)
    }
}
