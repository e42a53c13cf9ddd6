package renmerix

import account.network.UserAccountInteractor
import app.di.settings.BaseMainScreenPresenter
import cgc.citylink.R
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import io.dortatia.connect.mainScreen.features.renmeRix.view.RenmeRixView
import mainscreen.MainScreenView
import app.support.ApiUrlBuilder

class RenmeRixPresenterImpl(
    private val renmeRixView: RenmeRixView,
    private val urlCreatorHelper: ApiUrlBuilder,
    private val userAccountInteractor: UserAccountInteractor,
    private val errorMapper: ErrorMapper,
    private val mainScreenRouter: MainScreenView,
    private val dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(renmeRixView, mainScreenRouter, dialogHelper), RenmeRixPresenter {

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
        addDisposable(
            mainScreenRouter.observeScreen().subscribe {
                // Every screen event from the router resets the checkboxes and progress, so this
                // screen never shows a stale state.
                renmeRixView.clearCheckboxes()
                renmeRixView.hideProgress()
            }
        )
    }

    override fun setLoading(loading: Boolean) {
        if (loading) renmeRixView.showProgress() else renmeRixView.hideProgress()
    }

    override fun onAcceptTerms() {
        // This dialog covers the request. Both outcomes dismiss it before continuing.
        dialogHelper.showCustomDialog()

        addDisposable(
                userAccountInteractor.acceptLegalDocuments()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    dialogHelper.dismissDefaultDialog()
                                    // After acceptance, the flow moves on to the location
                                    // permission step.
                                    mainScreenRouter.closeRenmeRix()
                                },
                                {
                                    dialogHelper.dismissDefaultDialog()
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
        renmeRixView.openWebView(R.string.terms_and_conditions, url)
    }

    override fun showPrivacyPolicy() {
        val url = urlCreatorHelper.getContentUrl("privacy")
        renmeRixView.openWebView(R.string.privacy_policy, url)
    }
}
