/*
 * Runs app startup behind the splash screen. It shows a splash (a remote debug animation or a
 * bundled raw one), checks Google Play services, then asks the backend whether this app version is
 * deprecated. If it is not, it requests configuration, login providers and remote config at the
 * same time. It then waits on four BehaviorSubjects, zipped together, that also include the
 * splash-finished signal, and routes the user to user sync, the main screen or authentication.
 * Failures go through the inherited processError, which calls the dialog overrides at the end of
 * the class. Every subscription is added to the shared disposables that onDestroy clears.
 */
package lifecycle

import account.network.UserAccountInteractor
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import app.connect.api.ConnectService
import app.detail.di.BackendConfigurationInteractor
import cgc.citylink.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import config.AppConfiguration
import config.DataDependency
import dialog.Dialog
import app.dialog.DialogButton
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import io.dortatia.connect.data.deprecation.Deprecation
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.splashScreen.view.SplashScreenView
import login.UserSession
import io.reactivex.rxkotlin.zipWith
import app.header.di.PaymentRepository
import app.support.IntentFactory

class SplashPresenter(
    private val splashScreenView: SplashScreenView,
    private val userAccountInteractor: UserAccountInteractor,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val userAccountPersisterHelper: UserSession,
    private val paymentsInteractor: PaymentRepository,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: Dialog,
    private val resources: Resources,
    private val application: Application,
    private val connectApi: ConnectService,
    private val environmentProvider: DataDependency,
    private val intentHelper: IntentFactory,
    private val googleApiAvailability: GoogleApiAvailability,
    private val appConfiguration: AppConfiguration
) : ErrorDialogPresenter(dialogHelper), LifecycleCallbacks {

    /**
     * Kept only so the asynchronous routing callbacks can hand it to openMainScreen later.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * These four subjects carry one-shot completion signals. Being BehaviorSubjects, they replay
     * their latest value to a new subscriber, so a re-created zip still counts signals that were
     * already sent.
     */
    private val configurationSubject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()
    private val providersSubject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()
    private val remoteConfigSubject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()
    private val retrySubject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Held separately so a repeated makeRequests can dispose the previous zip before building a
     * new one.
     */
    private var appStartedDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * The splash is shown before the Play services check, so it appears even when startup cannot
     * continue.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val backend = environmentProvider.getDebugSplashUrl()

        if (backend != null) {
            showDebugSplash(backend)
        } else {
            showSplashAnimation()
        }

        val playServicesChecked = checkGooglePlayServices()

        // If Play services are unavailable, nothing further is requested and the app stays on the
        // splash or the resolution dialog.
        if (playServicesChecked) {
            checkForDeprecation()
        }

        this.savedInstanceState = savedInstanceState
    }

    private fun checkForDeprecation() {
        connectApi.getDeprecation()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    // A deprecated version shows its notice instead of starting the startup
                    // requests.
                    if (it.deprecated) showDeprecation(it) else makeRequests()
                },
                { throwable ->
                    val errorViewModel = errorMapper.mapThrowable(throwable)
                    // Retrying repeats only the deprecation check; it does not repeat the Play
                    // services check.
                    processError(errorViewModel) { checkForDeprecation() }
                }
            ).addToDisposables()
    }

    private fun fetchRemoteConfig() {
        appConfiguration.observeFetchState()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { remoteConfigSubject.onNext(it) },
                { throwable ->
                    val errorViewModel = errorMapper.mapThrowable(throwable)
                    // Retries only the remote config fetch, leaving the other requests and the zip
                    // as they are.
                    processError(errorViewModel) { fetchRemoteConfig() }
                }
            ).addToDisposables()
    }

    override fun onDestroy() {
        clearDisposables()
    }

    override fun onSplashFinished() {
        // This is the fourth zip input, so routing never happens before the splash animation
        // reports that it has finished.
        retrySubject.onNext(Unit)
    }

    private fun showDebugSplash(url: String) {
        connectApi.fetchByUrl(url)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The fetched response is passed on through toString as the animation source.
                    val splashLottie = it.toString()
                    splashScreenView.showAnimatedSplash(splashLottie)
                },
                {
                    // Any failure to load the debug animation falls back to the bundled splash.
                    showSplashAnimation()
                }
            ).addToDisposables()
    }

    private fun showSplashAnimation() {
        // getIdentifier returns 0 when no raw resource named splash_animation exists in the app
        // package, which selects the static splash.
        val animationId = resources.getIdentifier("splash_animation", "raw", application.packageName)

        if (animationId == 0) {
            splashScreenView.showNonAnimatedSplash()
        } else {
            splashScreenView.showAnimatedSplash(animationId)
        }
    }

    private fun checkGooglePlayServices(): Boolean {
        val resultCode = googleApiAvailability
            .isGooglePlayServicesAvailable(application)

        // Only user-resolvable errors get a dialog. Any other failure returns false silently.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                dialogHelper.showGoogleApiErrorDialog(googleApiAvailability, resultCode, 7000)
            }

            return false
        }

        return true
    }

    private fun makeRequests() {
        requestConfiguration()
        requestProviders()
        fetchRemoteConfig()

        // continue only once configuration, providers, splash and remote config have all emitted
        appStartedDisposable?.dispose()
        // Zip pairs emissions by index. Because the subjects replay their latest value, a retry
        // after a failed request still sees the signals that had already succeeded.
        appStartedDisposable = configurationSubject.zipWith(providersSubject).zipWith(retrySubject).zipWith(remoteConfigSubject)
            .subscribe {
                handleAppStarted()
            }
        // Also registered with the shared disposables so that onDestroy releases it.
        appStartedDisposable?.addToDisposables()
    }

    private fun requestProviders() {
        backendConfigurationInteractor.requestLoginProviders()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (backendConfigurationInteractor.hasSingleExternalAuthProvider) {
                        // if provider is in external auth mode, pre-set first provider
                        with(backendConfigurationInteractor) { selectProvider(enabledProviders.first().name) }
                    }
                    // Signalled only after the provider is pre-selected, so openAuthScreen later
                    // sees that selection.
                    providersSubject.onNext(Unit)
                },
                {
                    val errorViewModel = errorMapper.mapThrowable(it)
                    // Retrying reruns all three requests and rebuilds the zip, not just the
                    // provider request.
                    processError(errorViewModel) { makeRequests() }
                }
            ).addToDisposables()
    }

    private fun requestConfiguration() {
        backendConfigurationInteractor.requestConfiguration()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Migration finishes before the signal, so the routing in handleAppStarted
                    // works on migrated options.
                    backendConfigurationInteractor.migrateSavedOptions()
                    configurationSubject.onNext(Unit)
                },
                {
                    val errorViewModel = errorMapper.mapThrowable(it)
                    processError(errorViewModel) { makeRequests() }
                }
            ).addToDisposables()
    }

    private fun handleAppStarted() {
        // A stored login takes priority; skip or disable flags are consulted only for users who
        // are not logged in.
        if (userAccountPersisterHelper.isLoggedIn()) {
            syncLoggedInUser()
        } else {
            // Any one of the three conditions is enough to bypass authentication and go straight
            // to the main screen.
            if (appConfiguration.shouldSkipLogin || appConfiguration.isLoginDisabled || userAccountPersisterHelper.hasSkippedLogin()) {
                splashScreenView.openMainScreen(savedInstanceState)
            } else {
                openAuthScreen()
            }
        }
    }

    private fun getActivePayment() {
        paymentsInteractor.requestUserWallet()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The main screen opens only after the wallet request succeeds; a null
                    // customer id is saved as an empty string.
                    splashScreenView.openMainScreen(savedInstanceState)

                    splashScreenView.saveTapCustomerId(
                        it.tapCustomerId.orEmpty()
                    )
                },
                {
                    // A wallet failure retries only the wallet request, not the user sync.
                    processError(errorMapper.mapThrowable(it)) { getActivePayment() }
                }
            ).addToDisposables()
    }

    private fun syncLoggedInUser() {
        userAccountInteractor.syncLoggedInUser()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The wallet request is started before the user data is saved, but its result
                    // arrives asynchronously on the main thread.
                    getActivePayment()
                    splashScreenView.saveUserData(it)
                },
                {
                    // Retries only the sync. An unauthorized error instead reaches
                    // showUnauthorizedError, if processError routes it there.
                    processError(errorMapper.mapThrowable(it)) { syncLoggedInUser() }
                }
            ).addToDisposables()
    }

    private fun openAuthScreen() {
        // Uses the same single-external-provider flag as requestProviders, so that flow goes
        // straight to the external login.
        if (backendConfigurationInteractor.hasSingleExternalAuthProvider) {
            splashScreenView.openExternalAuthScreen()
        } else {
            splashScreenView.openWelcomeScreen()
        }
    }

    /**
     * The positive button runs the retry block, cancel closes the activity, and other buttons are
     * ignored. The subscription is returned to the caller rather than added to the disposables
     * here.
     */
    private fun showTryAgain(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit, drawableId: Int): io.reactivex.disposables.Disposable {
        return dialogHelper.showDefaultDialog(
            errorViewModel.title,
            errorViewModel.description,
            drawableId,
            R.string.try_again
        ).subscribe {
            when (it) {
                DialogButton.POSITIVE -> tryAgainBlock.invoke()
                DialogButton.CANCEL -> dialogHelper.finishActivity()
                else -> Unit
            }
        }
    }

    private fun showDeprecationMessage(title: String, message: String) {
        // Any button closes the activity, so a deprecation notice without a store link leaves no
        // way into the app.
        dialogHelper.showDefaultDialog(title, message).subscribe {
            dialogHelper.finishActivity()
        }.addToDisposables()
    }

    private fun showDeprecationDialog(title: String, message: String, android: String) {
        // The market intent is built from the package name in the notice before the dialog is
        // shown.
        val updateIntent = intentHelper.createMarketIntent(android)

        dialogHelper.showDefaultDialog(
            title,
            message,
            positiveText = R.string.download
        ).subscribe {
            when (it) {
                // Only the download button opens the store; any other choice closes the activity.
                DialogButton.POSITIVE -> splashScreenView.openActivity(updateIntent)
                else -> dialogHelper.finishActivity()
            }
        }.addToDisposables()
    }

    private fun showDeprecation(it: Deprecation) {
        // With no notice, the method returns without showing anything and without starting the
        // startup requests.
        with(it.notice ?: return) {
            // The presence of an Android package name decides between the store-link dialog and
            // the plain message.
            val link = this.link?.androidPackageName
            if (link != null) {
                showDeprecationDialog(title, description, link)
            } else {
                showDeprecationMessage(title, description)
            }
        }
    }

    /**
     * Generic and no-internet errors differ only in the image; a transparent colour effectively
     * shows none.
     */
    override fun showGenericError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) =
        showTryAgain(errorViewModel, tryAgainBlock, android.R.color.transparent)

    override fun showNoInternetError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) =
        showTryAgain(errorViewModel, tryAgainBlock, R.drawable.ic_error)

    /**
     * Local logout is followed by routing to authentication. An already-disposed Disposable is
     * returned because no dialog subscription exists.
     */
    override fun showUnauthorizedError(errorViewModel: ErrorViewModel) = run {
        userAccountInteractor.logoutLocally()
        openAuthScreen()

        io.reactivex.disposables.Disposables.disposed()
    }

    /**
     * The update button launches an external intent through the dialog helper, and cancel closes
     * the activity.
     */
    override fun showClientVersionError(errorViewModel: ErrorViewModel): io.reactivex.disposables.Disposable {
        return dialogHelper.showDefaultDialog(
            errorViewModel.title,
            errorViewModel.description,
            positiveText = R.string.update_now
        ).subscribe {
            when (it) {
                DialogButton.POSITIVE -> dialogHelper.launchExternalIntent()
                DialogButton.CANCEL -> dialogHelper.finishActivity()
                else -> Unit
            }
        }
    }

    companion object
}
