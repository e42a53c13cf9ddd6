/*
 * Drives the ride bottom sheet by reacting to main-screen navigation, binding booking streams to
 * the view, and running the cancel-booking and call-driver flows. When the screen reports
 * RIDING_EXPERIENCE, a fresh bookingDisposable collects subscriptions to ride, segment, time,
 * closure and error streams, and then confirmBooking is called; UPCOMING_RIDES disposes that
 * holder through onStartState. Each active ride sets the shared fields waitingForPickUp, callModel
 * and wheelchairAccessible, which later events read. Cancellation goes through a yes/no dialog and
 * then a booking result that clears ride state on success. Errors are mapped and handed to
 * processError with a retry block.
 */
package app.mapinput

import android.content.ContentValues
import android.content.res.Resources
import android.util.Log
import android.view.MotionEvent
import app.analytics.AnalyticsEvents
import app.audio.MicrophonePermissionHelper
import app.booking.RideRepository
import app.booking2.JourneyInteractor
import app.booking2.RideBookingInteractor
import app.call2.CallManager
import app.connect.api.ConnectService
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.ride.mapper.RideModelMapper
import app.routes.SheetState
import app.support.IntentFactory
import cgc.citylink.R
import config.AppConfiguration
import io.dortatia.connect.data.regions.isWheelchairAccessible
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.isActive
import io.dortatia.connect.data.ride.pickupStop
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus
import io.dortatia.connect.mainScreen.features.ride.view.RideView
import io.dortatia.connect.utils.applyIoMainSchedulers
import io.dortatia.connect.voiceCall.model.CallModel
import mainscreen.MainScreenView
import mainscreen.ScreenType
import java.util.Date

class RidePresenter(
    private val rideView: RideView,
    private val mainScreenRouter: MainScreenView,
    private val bookingInteractor: RideRepository,
    private val userFeedbackInteractor: RideBookingInteractor,
    private val mainScreenInteractor: JourneyInteractor,
    private val voiceCallInteractor: CallManager,
    private val connectApi: ConnectService,
    private val rideModelMapper: RideModelMapper,
    private val resources: Resources,
    private val analyticsSender: AnalyticsEvents,
    private val intentHelper: IntentFactory,
    private val errorMapper: ErrorMapper,
    private val appConfiguration: AppConfiguration,
    private val microphonePermissionsHandler: MicrophonePermissionHelper,
    private val dialogHelper: DialogPresenter,
) : BaseMainScreenPresenter(rideView, mainScreenRouter, dialogHelper), MapInputView {

    /**
     * Set from each active ride and read when segments arrive, so segments that arrive before the
     * first ride are mapped with false.
     */
    private var wheelchairAccessible = false
    /**
     * Becomes true only on WAITING_FOR_PICKUP and false only on GOING_TO_DROPOFF. Other statuses
     * keep the previous value, which gates the call button.
     */
    private var waitingForPickUp: Boolean = false



    /**
     * It's used for controlling the state of show/hide for CallDriver
     */
    private var callModel: CallModel? = null

    /**
     * Holds only the subscriptions for one ride-screen entry. In RxJava a disposed
     * CompositeDisposable immediately disposes anything added later, so it must be replaced before
     * new booking streams are added.
     */
    private var bookingDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * The base subscription runs first. The screen-type stream then drives every later booking
     * subscription.
     */
    override fun subscribe() {
        super.subscribe()
        subscribeToMainScreenState()
    }

    /**
     * Disposing the holder stops all per-entry booking streams from reaching the view. The next
     * RIDING_EXPERIENCE creates a new holder rather than reusing this one.
     */
    override fun onStartState() {
        bookingInteractor.startTracking()
        rideView.resetBottomSheet()
        bookingDisposable.dispose()
    }

    /**
     * Shows a non-cancelable dialog with fixed connectivity text and returns the dialog
     * subscription so the caller can dispose it.
     */
    override fun showNoInternetError(
        errorViewModel: ErrorViewModel,
        tryAgainBlock: () -> Unit,
    ): io.reactivex.disposables.Disposable {
        val noInternetTitle = resources.getString(R.string.no_internet_error_title)
        val noInternetMessage = resources.getString(R.string.booking_connectivity_lost_message)
        return dialogHelper.showTitledDialog(noInternetTitle, noInternetMessage, R.drawable.ic_connectivity_error, cancelable = false)
            .subscribe()
    }

    /**
     * Records the tap, clears the booking, then asks for confirmation. The dialog's "no" path
     * calls confirmBooking again on the cleared booking.
     */
    override fun onMapLoaded() {
        analyticsSender.trackCancelButtonTapped()
        bookingInteractor.clearBooking()
        showCancelBookingDialog()
    }

    /**
     * Touches that start outside the sheet are also forwarded to the router, while the view
     * receives every event.
     */
    override fun onTouch(event: MotionEvent) {
        if (!rideView.isTouchStartInside(event)) {
            mainScreenRouter.dispatchTouch(event)
        }
        rideView.handleMapTouch(event)
    }

    override fun clearSelection() {
        mainScreenRouter.notifyBackActionPerformed()
    }

    /**
     * Only counts up to anchoredSnap move the map offset. For example, a count of 200 with
     * anchoredSnap 400 and a 120-pixel peek sends 320 to the router, while a count of 450 sends
     * nothing.
     */
    override fun showPlaceCount(count: Int) {
        if (count <= rideView.anchoredSnap) {
            val padding = count + getPeekHeight()
            mainScreenRouter.onRideScreenOffsetChanged(padding)
        }
    }

    /**
     * Collapsed and anchored produce the same notification, and every other state is ignored.
     */
    override fun showPlaces(snappingState: SheetState) {
        when (snappingState) {
            SheetState.COLLAPSED -> mainScreenRouter.notifyRideScreenSnapped()
            SheetState.ANCHORED -> mainScreenRouter.notifyRideScreenSnapped()
            else -> {
            }
        }
    }

    /**
     * The link is fetched on the io scheduler and opened on the main thread. The retry passed to
     * processError re-runs the whole method, including the analytics event.
     */
    override fun showAddress(deepLinkName: String) {
        analyticsSender.trackOpenExternalAppFromRideScreen()
        addDisposable(
            connectApi.getLink(deepLinkName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ link ->
                    rideView.startActivityFromIntent(intentHelper.createLinkIntent(link.link))
                }, { error ->
                    val errorModel = errorMapper.mapThrowable(error)
                    processError(errorModel) { showAddress(deepLinkName) }
                })
        )
    }

    /**
     * With permission the call starts at once. Otherwise the permission result decides: granted
     * starts the call, denied opens the app settings.
     */
    override fun hideKeyboard() {
        if (microphonePermissionsHandler.hasMicrophonePermission()) {
            endVoiceCall()
        } else microphonePermissionsHandler.observeMicrophonePermission()
            .applyIoMainSchedulers()
            .subscribe {
                if (it) {
                    endVoiceCall()
                } else rideView.openAppSettings()
            }.addToDisposables()
    }

    /**
     * Every dialog button, whichever was pressed, re-confirms the booking.
     */
    override fun onDialogEvent(dialogEvent: DialogButton) {
        bookingInteractor.confirmBooking()
    }

    /**
     * Both outcomes dismiss the default dialog. The retry clears the booking and calls this method
     * again, which shows the custom dialog again and adds a new result subscription.
     */
    private fun requestCancelBooking() {
        dialogHelper.showCustomDialog()
        addDisposable(
            bookingInteractor.observeBookingResult()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    dialogHelper.dismissDefaultDialog()
                    clearRideState()
                }, { error ->
                    dialogHelper.dismissDefaultDialog()
                    val errorModel = errorMapper.mapThrowable(error)
                    processError(errorModel) {
                        bookingInteractor.clearBooking()
                        requestCancelBooking()
                    }
                })
        )
    }
    /**
     * getDimension returns pixels as a float, and toInt truncates, so 120.7 becomes 120.
     */
    private fun getPeekHeight(): Int {
        return resources.getDimension(R.dimen.ride_peek_height).toInt()
    }

    /**
     * Only POSITIVE starts cancellation. Any other button dismisses the dialog and re-confirms the
     * booking that onMapLoaded cleared.
     */
    private fun showCancelBookingDialog() {
        val title = resources.getString(R.string.cancel_booking_dialog_title)
        val message = resources.getString(R.string.cancel_booking_dialog_message)
        addDisposable(
            dialogHelper.showDialogWithButtons(
                title,
                message,
                R.drawable.cancel_icon,
                R.string.yes,
                R.string.no
            ).subscribe { buttonPress ->
                when (buttonPress) {
                    DialogButton.POSITIVE -> requestCancelBooking()
                    else -> {
                        dialogHelper.dismissDefaultDialog()
                        bookingInteractor.confirmBooking()
                    }
                }
            })
    }

    /**
     * Both interactors are cleared before the router is told the booking finished, and the route
     * is reset to null.
     */
    private fun clearRideState() {
        userFeedbackInteractor.clearBooking()
        bookingInteractor.clearBooking()
        mainScreenRouter.onBookingFinished()
        mainScreenInteractor.setRoute(null)
    }

    /**
     * A stream error is only recorded. Because onError terminates the subscription, no later
     * screen change is handled after one.
     */
    private fun subscribeToMainScreenState() {
        addDisposable(mainScreenRouter.observeScreen()
            .subscribe({ screenType ->
                when(screenType) {

                    // Leaving for upcoming rides stops booking tracking of the current entry.
                    ScreenType.UPCOMING_RIDES -> onStartState()
                ScreenType.RIDING_EXPERIENCE -> {
                    rideView.resetBottomSheet()
                    // The offset matches an anchored sheet: anchoredSnap plus the peek height.
                    mainScreenRouter.onRideScreenOffsetChanged(rideView.anchoredSnap + getPeekHeight())
                    // A new holder is made on every entry because the old one is cancelled here
                    // and by onStartState. The subscriptions below register on this new holder.
                    bookingDisposable.dispose()
                    bookingDisposable = io.reactivex.disposables.CompositeDisposable()
                    addDisposable(bookingDisposable)
                    subscribeToRideClosed()
                    subscribeToBookedRide()
                    subscribeToSegments()
                    subscribeToPickupTime()
                    subscribeToDropoffTime()
                    subscribeToRideErrors()
                    // All booking subscriptions are in place before confirmBooking is called.
                    bookingInteractor.confirmBooking()
                }
                else -> {
                }

                 }
            }, { error ->
                analyticsSender.recordError(error)
            })
        )
    }

    /**
     * Only active rides pass the filter. callModel and the accessibility flag are stored before
     * the status update and call visibility run, so those steps read this ride's values.
     */
    private fun subscribeToBookedRide() {
        bookingDisposable.add(bookingInteractor.observeBookedRides()
            .filter(BookedRide::isActive)
            .applyIoMainSchedulers()
            .subscribe { ride ->
                dialogHelper.dismissDefaultDialog()
                    val rideModel = rideModelMapper.createRideModel(ride)
                    callModel = rideModel.callModel
                wheelchairAccessible = ride.bookableAccessibilityOptions.isWheelchairAccessible()
                rideView.showRide(rideModel)
                onBookingStatusChanged(rideModel.currentStatus)
                // Call visibility is re-evaluated here only when the pickup stop and its rounded
                // estimate are both present. It runs after onBookingStatusChanged, so
                // waitingForPickUp reflects this ride.
                ride.pickupStop?.let { it.estimatedTimeRounded?.let { it1 -> Log.d("isCallDriverEnabled", "The isCallDriverEnabled : ${appConfiguration.isCallDriverEnabled}"); updateCallDriverVisibility(it1) } }
            })
    }

    private fun subscribeToRideErrors() {
        bookingDisposable.add(bookingInteractor.observeError()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { error ->
                val errorViewModel = errorMapper.mapThrowable(error)
                // The retry for any booking error is another confirmBooking.
                processError(errorViewModel) { bookingInteractor.confirmBooking() }
            })
    }

    private fun subscribeToSegments() {
        bookingDisposable.add(bookingInteractor.observeSegments()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { segments ->
                val segmentModels = rideModelMapper.createSegmentModels(segments, wheelchairAccessible)
                rideView.showRideDetailSegments(segmentModels)
            })
    }

    private fun subscribeToPickupTime() {
        bookingDisposable.add(bookingInteractor.observeTime()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { date ->
                Log.d(ContentValues.TAG, "The isCallDriverEnabled : ${appConfiguration.isCallDriverEnabled}")
                // Each new pickup time re-evaluates the call button before the ETA is shown.
                updateCallDriverVisibility(date)

                rideView.showPickupEta(rideModelMapper.formatPickupDate(date))
            })
    }

    private fun subscribeToDropoffTime() {
        bookingDisposable.add(bookingInteractor.observeArrivalTime()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { date ->
                rideView.showDropoffEta(rideModelMapper.formatDropoffDate(date))
            })
    }

    private fun subscribeToRideClosed() {
        bookingDisposable.add(bookingInteractor.observeRideId()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { it == "closed" }
            .subscribe {
                rideView.showWaitingState()
                rideView.hideCancellation()
            })
    }

    private fun onBookingStatusChanged(state: BookingStatus) {
        // Statuses other than these three change neither the flag nor the view.
        when(state) {
            BookingStatus.REQUESTED -> rideView.showRequestedState()
            BookingStatus.WAITING_FOR_PICKUP -> {
                waitingForPickUp = true
                rideView.showInProgressState()
            }
            BookingStatus.GOING_TO_DROPOFF -> {
                waitingForPickUp = false
                // The button is hidden here directly as well as through the flag, because later
                // pickup times also hide it once waitingForPickUp is false.
                rideView.setCallButtonVisible(false)
                rideView.showWaitingState()
            }
            else -> {
            }
        }
    }



    private fun updateCallDriverVisibility(pickupTime: Date) {
        Log.d(ContentValues.TAG, "the isRideStatusWaitingForPickUp : $waitingForPickUp")
        Log.d(ContentValues.TAG, "the pickuptime : " + rideModelMapper.isPickupTooSoon(pickupTime))
        Log.d(ContentValues.TAG, "the callModel : $callModel")

        // All three conditions must hold, and the config flag then decides visibility. For
        // example, waiting true, pickup soon true, callModel set and config false still hides the
        // button.
        if (waitingForPickUp && rideModelMapper.isPickupTooSoon(pickupTime) && callModel != null) {
            rideView.setCallButtonVisible(appConfiguration.isCallDriverEnabled)
        } else rideView.setCallButtonVisible(false)
    }


    private fun endVoiceCall() {
        // Does nothing until a ride has supplied a callModel. Otherwise the call is prepared
        // before the view starts it.
        callModel?.let {
            voiceCallInteractor.prepareCall(it)
            rideView.startVoiceCall()
        }
    }

}
