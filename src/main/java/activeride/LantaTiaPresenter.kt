/*
 * Shows a ride card on the main screen for an open booked ride whose pickup is within the next
 * hour, and hides it otherwise. The router's screen changes switch it on and off: entering START
 * or SIDE_MENU starts the ride, status, time and arrival subscriptions, and leaving those screens
 * tears them down. Status, time and arrival updates all go through updateCard, which rebuilds the
 * header. Booked-ride emissions go through handleActiveRide, which shows the card at once or after
 * a delay timer.
 */
package activeride

import activeridemapper.LantaTiaModelMapper
import app.analytics.AnalyticsEvents
import app.booking.RideRepository
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import app.timer2.DisplayTimer
import io.dortatia.connect.data.displayName
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.getDropoffStop
import io.dortatia.connect.data.ride.getPickupStop
import io.dortatia.connect.data.ride.isOpen
import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaView
import io.dortatia.connect.utils.addMinutes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import mainscreen.MainScreenView
import mainscreen.ScreenType
import timepicker.Clock

class LantaTiaPresenter(

    private val lantaTiaView:LantaTiaView,
    private val mainScreenRouter:MainScreenView,
    private val bookingInteractor:RideRepository,
    private val lantaTiaModelMapper:LantaTiaModelMapper,
    private val analyticsSender:AnalyticsEvents,
    private val clock:Clock,
    private val activeRideTimerWrapper:DisplayTimer,
    dialogHelper:DialogPresenter
):BaseMainScreenPresenter(lantaTiaView,mainScreenRouter,dialogHelper),ActiveRideContract{
    /**
     * Holds the subscriptions that live only while START or SIDE_MENU is shown. It is replaced
     * after disposal because a disposed CompositeDisposable immediately disposes anything added to
     * it later.
     */
    private var disposables3=CompositeDisposable()
    /**
     * Starts out disposed, so the dispose calls made before any timer exists do nothing.
     */
    private var timerDisposable=Disposables.disposed()

    override fun subscribe(){
        super.subscribe()
        subscribeToMainState()
        subscribeToBackPress()

    }

    private fun subscribeToRideUpdates() {
        disposables3.add(
                bookingInteractor.observeTime()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            updateCard(false)
                        }))
    }

    private fun subscribeToMainState() {
        // distinctUntilChanged stops a move between START and SIDE_MENU, both mapped to true, from
        // subscribing the ride streams a second time.
        addDisposable(mainScreenRouter.observeScreen()
                .map { it == ScreenType.START || it == ScreenType.SIDE_MENU }
                .distinctUntilChanged()
                .subscribe {
                    if (it) {
                        subscribeToBookedRide()
                        subscribeToClosedStatus()
                        subscribeToRideUpdates()
                        subscribeToTimeChanges()
                        bookingInteractor.confirmBooking()
                    } else {
                        cancelDisposable(disposables3)
                        cancelDisposable(timerDisposable)
                        disposables3 = CompositeDisposable()
                        lantaTiaView.animateOut()
                    }
                })
    }

    override fun onStartState() {

    }

    private fun subscribeToClosedStatus() {
        disposables3.add(bookingInteractor.observeRideId()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { rideStatus -> rideStatus == "closed" }
                .subscribe({
                    updateCard(true)
                }))
    }

    private fun subscribeToTimeChanges() {
        disposables3.add(bookingInteractor.observeArrivalTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateCard(false)
                }))
    }

    private fun updateCard(animate: Boolean) {
        // Reads the repository's current state rather than the emitted value, so every trigger
        // builds the same header. With no booked ride, origin and destination are null and are
        // passed to the mapper as null.
        val bookedRide = bookingInteractor.getBookedRide()
        val pickupStop = bookedRide?.getPickupStop()
        val origin = pickupStop?.location?.displayName
        val destination = bookedRide?.getDropoffStop()?.location?.displayName
        val header = lantaTiaModelMapper.createHeader(bookingInteractor.getTicketCode(),
                bookingInteractor.getRideDate(),
                bookingInteractor.getEstimatedArrival(),
                origin,
                destination)
        lantaTiaView.setHeader(header, animate)
    }

    override fun onRideCardClicked() {
        analyticsSender.trackOpenRideFromRideCard()
        mainScreenRouter.navigateToRidingExperience()
    }

    private fun subscribeToBackPress() {
        // This subscription is held in the base disposables, so unlike the ride streams it stays
        // active across screen changes.
        addDisposable(mainScreenRouter.observeBookingFinished().subscribe({
            lantaTiaView.animateOut()
        }))
    }

    private fun subscribeToBookedRide() {
        disposables3.add(bookingInteractor.observeBookedRides()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A ride that is not open cancels any pending show timer, so the card cannot
                // reappear after being hidden.
                if (it.isOpen()) {
                    handleActiveRide(it)
                } else {
                    timerDisposable.dispose()
                    lantaTiaView.animateOut()
                }
            }))
    }

    private fun handleActiveRide(bookedRide: BookedRide) {
        // Cancels a timer left from an earlier emission, so only the latest ride schedules a show.
        timerDisposable.dispose()
        val daySeconds = 60 * 60
        // 3600 seconds times 1000 gives 3,600,000 ms, which is one hour.
        val millisecondsToShow = (daySeconds * 1000).toInt()
        val anHourFromNow = clock.getCalendar().addMinutes(60)
        val pickupTime = bookedRide.getPickupStop()
        // Delay until one hour before the scheduled pickup
        val timeToShow = pickupTime?.let { it.scheduledTime.time - clock.currentTimeMillis() - millisecondsToShow }
        // A pickup within the next hour shows at once. For a pickup three hours away, the delay is
        // three hours minus one hour, which is two hours in milliseconds.
        if (pickupTime!=null && pickupTime.scheduledTime.time < anHourFromNow.time) {
            showActiveRide(bookedRide)
        } else timeToShow?.let {
            // The timer goes into the base disposables, not disposables3, and is cancelled
            // separately when the screen leaves START or SIDE_MENU.
            timerDisposable = activeRideTimerWrapper.createDelayTimer(it)
                    .subscribe {
                        showActiveRide(bookedRide)
                        timerDisposable.dispose()
                    }
            addDisposable(timerDisposable)
        } ?: lantaTiaView.animateOut()
    }

    /**
     * Sets every card field before animateIn, so the card appears with its content.
     */
    private fun showActiveRide(bookedRide: BookedRide) = lantaTiaModelMapper.mapDataModelToViewModel(bookedRide).run {
        lantaTiaView.setPickupText(pickupText)
        lantaTiaView.setDropoffText(dropoffText)
        lantaTiaView.setHeader(header)
        lantaTiaView.animateIn()
    }
}
