/*
 * Base presenter for main-screen features that reacts to router streams. subscribe must be called
 * first: then each START screen emission runs the subclass's onStartState, and a DESTROYED
 * lifecycle state tells the view to destroy itself and clears all subscriptions. An unsigned legal
 * documents error is rerouted to the terms update screen.
 */
package app.di.settings

import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import io.dortatia.connect.base.view.ViewBehavior
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import mainscreen.LifecycleState
import router.MainScreenRouter
import mainscreen.ScreenType
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

abstract class BaseMainScreenPresenter(
        private val baseMainScreenFeatureView: ViewBehavior,
        private val mainScreenRouter: MainScreenRouter,
        dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper), BaseView {

    override fun subscribe() {
            subscribeToInitialState()
            subscribeToDestroy()
    }

    private fun subscribeToDestroy() {
        val disposable = mainScreenRouter
                .observeLifecycleState()
                .filter { it == LifecycleState.DESTROYED }
                .subscribe {
                    baseMainScreenFeatureView.onDestroy()
                    // Clearing also disposes this subscription and the screen one, so neither
                    // fires after destruction.
                    clearDisposables()
                }
        addDisposable(disposable)
    }

    private fun subscribeToInitialState() {
        val disposable = mainScreenRouter.observeScreen()
                .filter { it == ScreenType.START }
                .subscribe {
                    onStartState()
                }
        addDisposable(disposable)
    }

    /**
     * The error model is not displayed here. The terms update screen opens instead.
     */
    override fun showUnsignedLegalDocumentsError(errorViewModel: ErrorViewModel): Disposable {
        mainScreenRouter.openTermsUpdate()
        // An already-disposed handle is returned because no dialog subscription exists to cancel.
        return Disposables.disposed()
    }

    protected abstract fun onStartState()

}
