/*
 * Drives the QuariRix screen and its booking and cancellation actions. Once subscribe() runs,
 * route changes decide whether the rides stream is live: showing UPCOMING_RIDES subscribes to it
 * and calls confirmBooking, and any other screen disposes it. Confirm and cancel each start a
 * fresh disposables composite, show a progress dialog and pair a success listener with an error
 * listener. Whichever listener fires first disposes the composite, and with it the other listener.
 * Errors dismiss the dialog, restart tracking and go to processError with a retry lambda that
 * reruns the same action.
 */
package app.di.quaririx

import android.content.res.Resources
import app.analytics.AnalyticsEvents
import app.booking.RideRepository
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import mainscreen.MainScreenView
import mainscreen.ScreenType
import quaririx.mapper.QuariRixMapper

class QuariRixPresenter(
        private val quariRixView: QuariRixView,
        private val mainScreenRouter: MainScreenView,
        private val bookingInteractor: RideRepository,
        private val quariRixMapper: QuariRixMapper,
        private val analyticsSender: AnalyticsEvents,
        private val errorMapper: ErrorMapper,
        private val resources: Resources,
        private val dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(quariRixView, mainScreenRouter, dialogHelper), QuariRixActions {

    /**
     * Per-action composite, replaced on each confirm or cancel and disposed by the first success
     * or error event.
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds the live rides-stream subscription; it is an already-disposed placeholder until the
     * screen is first shown.
     */
    private var quariRixSubscription: Disposable = Disposables.disposed()

    override fun onStartState() {
    }

    override fun subscribe() {
        super.subscribe()
        subscribeToRouteChanges()
    }

    override fun returnToMainScreen() {
        mainScreenRouter.notifyBackActionPerformed()
    }

    override fun updateBookingSeats(numberOfSeats: Int) {
        bookingInteractor.setRetryCount(numberOfSeats)
    }

    /**
     * The listeners are attached before selectSegment is called, so results that follow from it
     * are caught. A retry reruns this whole confirm flow.
     */
    override fun confirmRide(id: Int) {
        disposables = CompositeDisposable()
        dialogHelper.showCustomDialog()
        bookingInteractor.dismissRide()
        bookingInteractor.refreshRides()
        subscribeToBookedRide()
        bookRideWithErrorRetry { confirmRide(id) }
        bookingInteractor.selectSegment(id)
    }

    override fun cancelBooking(id: Int) {
        showCancelBookingDialog(id)
        analyticsSender.trackBookingsTapCancelButton()
    }

    private fun showCancelBookingDialog(id: Int) {
        dialogHelper.showDialogWithButtons(
                title = resources.getString(R.string.cancel_booking_dialog_title),
                description = resources.getString(R.string.cancel_booking_dialog_message),
                icon = R.drawable.cancel_icon,
                positiveText = R.string.yes,
                negativeText = R.string.no)
                .subscribe {
                    // Only the positive button cancels; any other choice just closes the dialog.
                    if (it == DialogButton.POSITIVE) {
                        requestCancel(id)
                    } else
                        dialogHelper.dismissDefaultDialog()
                }
                .addToUntilDestroyComposite()
    }

    private fun requestCancel(id: Int) {
        disposables = CompositeDisposable()
        bookingInteractor.dismissRide()
        // The retry calls requestCancel directly, so it repeats without asking the user again.
        bookRideWithErrorRetry { requestCancel(id) }
        dialogHelper.showCustomDialog()
        // Success here closes the error listener held in disposables. Errors from this stream
        // itself are ignored.
        bookingInteractor.observeSegment(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cancelDisposable(disposables)
                    dialogHelper.dismissDefaultDialog()
                }, {})
                .addToUntilDestroyComposite()
    }

    private fun subscribeToRouteChanges() {
        mainScreenRouter
                .observeScreen()
                .subscribe {
                    if (it == ScreenType.UPCOMING_RIDES) {
                        subscribeToQuariRix()
                        bookingInteractor.confirmBooking()
                    } else cancelDisposable(quariRixSubscription)
                }
                .addToUntilDestroyComposite()
    }

    private fun subscribeToQuariRix() {
        // Dropping the previous subscription keeps repeated visits to the screen from stacking
        // listeners.
        cancelDisposable(quariRixSubscription)
        quariRixSubscription = bookingInteractor.observeQuariRix()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An empty result clears the shown list before the empty state appears.
                    if (it.isEmpty()) {
                        quariRixView.showQuariRix(emptyList())
                        quariRixView.showEmptyState()
                    } else {
                        quariRixView.hideEmptyState()
                        quariRixView.showQuariRix(quariRixMapper.mapDataModelToViewModel(it))
                    }
                }
        quariRixSubscription.addToUntilDestroyComposite()
    }

    private fun subscribeToBookedRide() {
        disposables.add(bookingInteractor.observeBookedRides()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Disposing here also removes the error listener, so a later error does not
                    // start the error flow.
                    cancelDisposable(disposables)
                    dialogHelper.dismissDefaultDialog()
                    mainScreenRouter.navigateToRidingExperience()
                })
    }

    private fun bookRideWithErrorRetry(retry: () -> Unit) {
        disposables.add(bookingInteractor.observeError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Disposing here also removes the success listener, so a late success does not
                    // navigate away.
                    cancelDisposable(disposables)
                    dialogHelper.dismissDefaultDialog()
                    bookingInteractor.startTracking()
                    processError(errorMapper.mapThrowable(it), retry)
                })
    }

    /**
     * Subscriptions kept until the main screen is destroyed, when BaseMainScreenPresenter clears them.
     */
    private fun Disposable.addToUntilDestroyComposite() = addToDisposables()
}
