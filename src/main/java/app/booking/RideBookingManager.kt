/*
 * Tracks a passenger's ride bookings from the list of upcoming rides to live updates for one
 * booking. requestQuariRix loads the list, and selectUpdatedRide or selectDefaultRide picks a ride
 * to follow. trackBooking then either follows a booking request (observeBookingRequest, and
 * scheduleProcessing until it gains a bookingId) or a booking (observeBooking, and
 * processReservation while it is reserved). An open booking ends in handleBooking, which starts
 * the socket client and a refresh interval. Most state is kept in Persister under the companion
 * keys and read fresh by the getters on every access, while ETAs, pickup status and the active
 * flag live only in memory. Results reach callers through Rx subjects, and clearBooking
 * disconnects the socket client and disposes every subscription slot.
 */
package app.booking

import android.util.Log
import api.ApiRepository
import app.analytics.AnalyticsEvents
import app.booking.socket.BookingUpdateClient
import app.booking3.BookingRefreshProvider
import app.errors.isNetworkError
import app.network.NetworkConnectivityObserver
import persistence.Persister
import timepicker.Clock
import com.google.gson.Gson
import io.dortatia.connect.booking.interactor.MaxRetriesReachedException
import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.Booking
import io.dortatia.connect.data.ride.BookingDestinationsUpdate
import io.dortatia.connect.data.ride.BookingRequest
import io.dortatia.connect.data.ride.BookingSegmentsUpdate
import io.dortatia.connect.data.ride.BookingStatusUpdate
import io.dortatia.connect.data.ride.BookingUpdateError
import io.dortatia.connect.data.ride.Destination
import io.dortatia.connect.data.ride.DropoffTaskETAUpdate
import io.dortatia.connect.data.ride.DropoffTaskStatusUpdate
import io.dortatia.connect.data.ride.PickupTaskETAUpdate
import io.dortatia.connect.data.ride.PickupTaskStatusUpdate
import io.dortatia.connect.data.ride.VehicleLocation
import io.dortatia.connect.data.ride.VehicleLocationUpdate
import io.dortatia.connect.data.ride.getDropoffStop
import io.dortatia.connect.data.ride.getPickupStop
import io.dortatia.connect.data.ride.isOpen
import io.dortatia.connect.data.ride.isReserved
import io.dortatia.connect.data.ride.quariRix.UpcomingRide
import io.dortatia.connect.data.ride.quariRix.UpcomingRideWrapper
import io.dortatia.connect.data.ride.quariRix.QuariRixWrapper
import io.dortatia.connect.data.ride.quariRix.isDismissible
import io.dortatia.connect.data.routes.BookingObject
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.data.routes.getFirstTariffTicket
import io.dortatia.connect.utils.TimeUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each collaborator has one job here: passengerApi makes every REST call, bookingUpdater streams
 * updates for an open booking, and bookingIntervalObservableWrapper ticks to re-emit cached ETAs.
 * networkConnectivityWrapper is watched only after a network error, and clock is read only to
 * compute the processing delay.
 */
class RideBookingManager(
    private val passengerApi: ApiRepository,
    private val bookingUpdater: BookingUpdateClient,
    private val bookingIntervalObservableWrapper: BookingRefreshProvider,
    private val networkConnectivityWrapper: NetworkConnectivityObserver,
    private val persister: Persister,
    private val clock: Clock,
    private val analyticsSender: AnalyticsEvents
) : RideRepository {

    /**
     * These four values are held in memory only, unlike the persisted state. rideActive comes from
     * the 30-minute check in observeBookingRequest; the others come from booking wrappers and
     * socket updates.
     */
    private var rideActive = false
    private var pickupEta: Date? = null
    private var dropoffEta: Date? = null
    private var currentPickupTaskStatus: String? = null

    /**
     * The two BehaviorSubjects replay their latest value, so a late subscriber still gets the
     * current ride list or booked ride; the PublishSubjects deliver only values emitted after
     * subscribing.
     */
    private val quariRixSubject: io.reactivex.subjects.BehaviorSubject<List<UpcomingRideWrapper>> = io.reactivex.subjects.BehaviorSubject.create()
    private val bookedRideSubject: io.reactivex.subjects.BehaviorSubject<BookedRide> = io.reactivex.subjects.BehaviorSubject.create()
    private val bookingErrorSubject: io.reactivex.subjects.PublishSubject<Throwable> = io.reactivex.subjects.PublishSubject.create()
    private val vehicleLocationUpdateSubject: io.reactivex.subjects.PublishSubject<VehicleLocation> = io.reactivex.subjects.PublishSubject.create()
    private val bookingStatusUpdateSubject: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()
    private val pickupTaskStatusUpdateSubject: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()
    private val pickupTaskETAUpdateSubject: io.reactivex.subjects.PublishSubject<Date> = io.reactivex.subjects.PublishSubject.create()
    private val dropoffTaskStatusSubject: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()
    private val dropoffTaskETAUpdateSubject: io.reactivex.subjects.PublishSubject<Date> = io.reactivex.subjects.PublishSubject.create()
    private val bookingDestinationsUpdateSubject: io.reactivex.subjects.PublishSubject<List<Destination>> = io.reactivex.subjects.PublishSubject.create()
    private val bookingSegmentsUpdateSubject: io.reactivex.subjects.PublishSubject<List<Segment>> = io.reactivex.subjects.PublishSubject.create()
    private val bookingUpdateErrorSubject: io.reactivex.subjects.PublishSubject<ErrorDataModel> = io.reactivex.subjects.PublishSubject.create()
    private val confirmedRidesWithTariffTicketsSubject: io.reactivex.subjects.PublishSubject<Tariff.TariffTicket> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Each slot starts out already disposed, so the first dispose() in a replacing method is a
     * no-op, and every slot holds at most one live subscription.
     */
    private var requestQuariRixDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private var requestBookingDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private var scheduleProcessDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private var bookingWrapperDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private var websocketsDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private var bookingStartDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private var networkDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()

    override fun getUpcomingRide2(): UpcomingRide? {
        // Returns the ride last persisted as selected; it is null after startTracking or resetAll
        // deletes it.
        return persister.get(SELECTED_RIDE_KEY, UpcomingRide::class.java)
    }

    override fun getBookedRide(): BookedRide? {
        // Prefers the persisted booking wrapper and falls back to the request wrapper; bookRide
        // deletes the former, so a new request shows here until a booking is stored.
        return currentBookingWrapper ?: currentBookingRequestWrapper
    }

    override fun observeVehicleLocation(): io.reactivex.Observable<VehicleLocation> {
        return vehicleLocationUpdateSubject.hide()
    }

    override fun getRideDate(): Date? {
        // Returns the pickup ETA cached from a booking wrapper or from the latest
        // PickupTaskETAUpdate.
        return pickupEta
    }

    override fun resetBooking() {
        // Clears both the emitted list and the persisted wrapper, so SEGMENT stays empty until the
        // next fetch; refreshQuariRix does only the first part.
        quariRixSubject.onNext(listOf())
        persister.delete(UPCOMING_RIDES_WRAPPER_KEY)
    }

    override fun confirmBooking() {
        // Disposing everything first lets requestQuariRix rebuild the tracking chain from a clean
        // state.
        clearBooking()
        requestQuariRix()
    }

    override fun clearBooking() {
        // disposeAll also drops networkDisposable, so any pending reconnect retry is cancelled as
        // well.
        bookingUpdater.disconnect()
        disposeAll()
    }

    override fun observeTime(): io.reactivex.Observable<Date> {
        return pickupTaskETAUpdateSubject.hide()
    }

    override fun observeDestinations(): io.reactivex.Observable<List<Destination>> {
        return bookingDestinationsUpdateSubject.hide()
    }

    override fun observeErrors(): io.reactivex.Observable<ErrorDataModel> {
        return bookingUpdateErrorSubject.hide()
    }

    override fun observeBookedRide(bookingId: String): io.reactivex.Observable<BookedRide> {
        // Fetches the ride list and stores it through storeQuariRixResult, then loads the booking
        // itself and stores it through storeCurrentBookingWrapper, which also emits it on
        // bookedRideSubject.
        return passengerApi.getQuariRix().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { action ->
                storeQuariRixResult(action)
                val foundRide = action.quariRix.findRideByBookingId(bookingId)
                // Only when the booking appears in the list are the current wrappers removed and
                // the ride persisted as selected, before the booking is loaded.
                if (foundRide != null) {
                    resetCurrentBookings()
                    persister.put(SELECTED_RIDE_KEY, foundRide)
                }
            }
            .flatMap { passengerApi.getBooking(bookingId) }
            .doOnNext { storeCurrentBookingWrapper(it) }
            .map<BookedRide> { it }
    }

    override fun observeMessage(): io.reactivex.Observable<String> {
        return bookingStatusUpdateSubject.hide()
    }

    override fun bookRide(bookingObject: BookingObject): io.reactivex.Observable<Unit> {
        Log.d(
            TAG,
            "the booking request : ${Gson().toJson(bookingObject)}"
        )
        // The chain runs in order: create the request, record analytics and the tariff, persist
        // the request wrapper and emit it, then refetch the ride list and select the matching
        // ride; subscribers get Unit.
        return passengerApi.createBookingRequest(bookingObject).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext {
                Log.d(TAG, "the booking request : ${Gson().toJson(bookingObject)}")
                println("REQUEST $it")
                analyticsSender.trackRideBooked(it.bookingRequest.passengerCount)
                // Keeps the request's first tariff ticket under its id until storeBookingTariff or
                // storeConfirmedTariffs emits it.
                it.bookingRequest.storeRequestTariffs()
                // Deleting the old booking wrapper makes getBookedRide fall through to the request
                // wrapper stored next.
                persister.delete(CURRENT_BOOKING_WRAPPER_KEY)
                persister.put(CURRENT_BOOKING_REQUEST_WRAPPER_KEY, it)
                bookedRideSubject.onNext(it)
            }
            .fetchQuariRix()
            .doOnNext {
                Log.d(TAG, "the booking request : ${Gson().toJson(bookingObject)}")
                println("REQUEST $it")
                // activeBookingRequestId yields the selected ride's request id when one is stored,
                // and only otherwise the id of the request just persisted; if no ride matches, the
                // selection is left as it was.
                val foundRide =
                    it.quariRix.findRideByBookingRequestId(activeBookingRequestId)
                if (foundRide != null) {
                    persister.put(SELECTED_RIDE_KEY, foundRide)
                }
            }
            .map { }
    }

    override fun dismissRide() {
        // resetAll clears the wrappers and the selection, emits FinishedRide and tears down the
        // subscriptions before the list is reloaded.
        resetAll()
        requestQuariRix()
    }

    override fun hasActiveRide(): Boolean {
        return rideActive
    }

    fun setRideActive(active: Boolean) {
        rideActive = active
    }

    override fun observeBookingResult(): io.reactivex.Observable<Unit> {
        // Cancelling prefers the booking over the request. If neither id exists, the error is
        // reported and io.reactivex.Observable.empty() is returned.
        val bookingId = activeBookingId
        // On success, either cancel path refetches the ride list, deletes the current wrappers and
        // emits FinishedRide through fetchAndRefreshQuariRix.
        return if (bookingId != null) bookingId.cancelBooking()
        else {
            val ridesId = activeBookingRequestId ?: run {
                reportError(RuntimeException("The currentBookingId and currentBookingRequestId shouldn't be null at this point."))
                return io.reactivex.Observable.empty()
            }
            ridesId.cancelBookingRequest()
        }
    }

    override fun refreshRides() {
        // FinishedRide becomes the BehaviorSubject's latest value, but observeBookedRides filters
        // it out, so a late subscriber is not replayed the previous ride.
        bookedRideSubject.onNext(BookedRide.FinishedRide)
    }

    fun setDropoffEta(date: Date?) {
        dropoffEta = date
    }

    override fun selectSegment(ordinal: Int) {
        // The ordinal indexes the list after dismissed rides are removed. A valid index clears the
        // current wrappers, persists the ride as selected and starts tracking it.
        SEGMENT.getOrNull(ordinal)?.upcomingRide?.let {
            resetCurrentBookings()
            persister.put(SELECTED_RIDE_KEY, it)
            it.trackBooking()
        }
            ?: reportError(RuntimeException("The selected upcoming ride position is not a valid index"))
    }

    fun setPickupEta(date: Date?) {
        pickupEta = date
    }

    override fun observeRideId(): io.reactivex.Observable<String> {
        return pickupTaskStatusUpdateSubject.hide()
    }

    fun setCurrentPickupTaskStatus(status: String?) {
        currentPickupTaskStatus = status
    }

    override fun observeBookedRides(): io.reactivex.Observable<BookedRide> {
        return bookedRideSubject.filter {
            it !is BookedRide.FinishedRide
        }
    }

    override fun isRideActive(): Boolean {
        // This differs from hasActiveRide, which returns the flag set by observeBookingRequest;
        // here any non-dismissible ride left in the filtered list counts.
        return SEGMENT.any { it.upcomingRide.isDismissible().not() }
    }

    override fun getEstimatedArrival(): Date? {
        return dropoffEta
    }

    override fun getNextRide(): UpcomingRide? {
        // Returns the first non-dismissible ride in list order after dismissed ids are removed;
        // selectDefaultRide follows this ride by default.
        return SEGMENT.firstOrNull {
            it.upcomingRide.isDismissible().not()
        }?.upcomingRide
    }

    override fun observeError(): io.reactivex.Observable<Throwable> {
        return bookingErrorSubject.hide()
    }

    override fun startTracking() {
        // Only forgets the selected ride; running subscriptions are left untouched.
        persister.delete(SELECTED_RIDE_KEY)
    }

    override fun stopTracking() {
        // Reloads and restarts tracking through confirmBooking only while tariff tickets are still
        // stored; with an empty map it does nothing.
        if (tariffTickets.isNotEmpty()) confirmBooking()
    }

    override fun setRetryCount(index: Int) {
        // Acts only on a valid index whose ride is dismissible: its request id is added to the
        // persisted dismissed list and analytics are sent. Any other index or ride is ignored.
        SEGMENT.getOrNull(index)?.upcomingRide?.let {
            if (it.isDismissible()) {
                val dismissedIds = dismissedQuariRixIds.toMutableList()
                dismissedIds.add(it.bookingRequestId)
                persister.put(DISMISSED_UPCOMING_RIDES_IDS_KEY, dismissedIds)
                // Emitting SEGMENT after the put makes the getter exclude the ride just dismissed.
                quariRixSubject.onNext(SEGMENT)
                // This status check is case-sensitive, unlike the checks in requestQuariRix.
                if (it.status == "rejected") analyticsSender.trackDismissRejectedRide()
                else analyticsSender.trackDismissFailedRide()
            }
        }
    }

    override fun observeSegments(): io.reactivex.Observable<List<Segment>> {
        return bookingSegmentsUpdateSubject.hide()
    }

    override fun getTicketCode(): String? {
        // Returns the cached pickup task status, which comes from the booking wrapper's pickup
        // stop or from a PickupTaskStatusUpdate.
        return currentPickupTaskStatus
    }

    override fun observeTariff(): io.reactivex.Observable<Tariff.TariffTicket> {
        return confirmedRidesWithTariffTicketsSubject.hide()
    }

    override fun observeSegment(segmentIndex: Int): io.reactivex.Observable<Unit> {
        return SEGMENT.getOrNull(segmentIndex)?.upcomingRide?.let {
            // Cancels the ride at the filtered index, preferring its bookingId over its
            // bookingRequestId. An invalid index reports an error and returns an empty Observable.
            it.bookingId?.cancelBooking() ?: it.bookingRequestId.cancelBookingRequest()
        } ?: run {
            reportError(RuntimeException("The upcoming ride position is not a valid index."))
            return io.reactivex.Observable.empty()
        }
    }

    override fun observeArrivalTime(): io.reactivex.Observable<Date> {
        return dropoffTaskETAUpdateSubject.hide()
    }

    override fun refreshQuariRix() {
        // Emits an empty list without touching the persisted rides, so SEGMENT and getNextRide
        // still return them.
        quariRixSubject.onNext(listOf())
    }

    override fun observeQuariRix(): io.reactivex.Observable<List<UpcomingRideWrapper>> {
        return quariRixSubject.hide()
    }

    /**
     * Resolves in this order: the selected ride's bookingId, then the stored booking's id, then
     * the bookingId recorded on the stored request.
     */
    private val activeBookingId: String?
        get() = getUpcomingRide2()?.bookingId
            ?: currentBookingWrapper?.booking?.id
            ?: currentBookingRequestWrapper?.bookingRequest?.bookingId

    /**
     * Resolves to the selected ride's request id first, then the stored request wrapper's id.
     */
    private val activeBookingRequestId: String?
        get() = getUpcomingRide2()?.bookingRequestId
            ?: currentBookingRequestWrapper?.bookingRequest?.id

    /**
     * The receiver is nullable; a null id does nothing and leaves the previous subscription
     * running.
     */
    private fun String?.observeBooking() {
        val bookingId = this
        if (bookingId != null) {
            bookingWrapperDisposable.dispose()
            bookingWrapperDisposable = passengerApi.getBooking(bookingId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    val booking = it.booking
                    storeCurrentBookingWrapper(it)
                    // Only an open booking starts live tracking, and a reserved one is polled
                    // until it leaves the reserved state; any other state is only stored and
                    // emitted.
                    when {
                        booking.isOpen -> booking.handleBooking()
                        booking.isReserved -> bookingId.processReservation()
                    }
                }, { reportError(it) })
        }
    }

    private fun String.processReservation() {
        bookingWrapperDisposable.dispose()
        // Each poll takes one response, and pollWithBackoff repeats it until the booking is no
        // longer reserved. takeLast(1) passes only that final response, which is stored and handed
        // to handleBooking.
        bookingWrapperDisposable = passengerApi.getBooking(this)
            .take(1L)
            .pollWithBackoff()
            .takeUntil { !it.booking.isReserved }
            .takeLast(1)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                storeCurrentBookingWrapper(it)
                it.booking.handleBooking()
            }, { reportError(it) })
    }

    private fun String.observeBookingRequest() {
        requestBookingDisposable.dispose()
        requestBookingDisposable = passengerApi.getBookingRequest(this)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                persister.put(CURRENT_BOOKING_REQUEST_WRAPPER_KEY, it)
                bookedRideSubject.onNext(it)
                // The ride counts as active when processing is at most 30 minutes after creation:
                // created at minute 0 and processed at minute 20 gives true, at minute 45 gives
                // false.
                setRideActive(
                    TimeUtils.minutesBetween(
                        it.bookingRequest.createdAt.time,
                        it.bookingRequest.processingTime.time
                    ) <= 30
                )
                // A request that already has a booking is followed as a booking; otherwise the
                // processing time is waited out.
                it.bookingRequest.bookingId?.observeBooking() ?: scheduleProcessing()
            }, { reportError(it) })
    }

    private fun scheduleProcessing() {
        val wrapper = currentBookingRequestWrapper
        if (wrapper != null) {
            val processingTime = wrapper.bookingRequest.processingTime.time
            val bookingRequestId = wrapper.bookingRequest.id
            // The delay is clamped at zero: with processing 90 s ahead the timer waits 90000 ms,
            // and with processing already past it fires at once.
            val delay = Math.max(0L, processingTime - clock.currentTimeMillis())
            scheduleProcessDisposable.dispose()
            // takeUntil lets through the first response that carries a bookingId and then
            // completes, and takeLast(1) hands that one to observeBooking. A
            // MaxRetriesReachedException from polling goes to reportError.
            scheduleProcessDisposable = io.reactivex.Observable.timer(delay, TimeUnit.MILLISECONDS)
                .take(1L)
                .flatMap {
                    passengerApi.getBookingRequest(bookingRequestId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .take(1L)
                        .doOnNext { persister.put(CURRENT_BOOKING_REQUEST_WRAPPER_KEY, it) }
                        .pollWithBackoff()
                }
                .takeUntil { it.bookingRequest.bookingId != null }
                .takeLast(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ it.bookingRequest.bookingId.observeBooking() }, { reportError(it) })
        }
    }

    // Resubscribes after each completion with exponential back-off, failing once MAX_RETRY_COUNT is reached
    private fun <T> io.reactivex.Observable<T>.pollWithBackoff(): io.reactivex.Observable<T> {
        // zipWith pairs each completion with a count from 1 to MAX_RETRY_COUNT. Counts 1 to 9
        // resubscribe after 2^count seconds (2, 4 and up to 512 s), and count 10 emits
        // MaxRetriesReachedException instead.
        return repeatWhen { completions ->
            completions
                .zipWith(io.reactivex.Observable.range(1, MAX_RETRY_COUNT), io.reactivex.functions.BiFunction<Any, Int, Int> { _, retryCount -> retryCount })
                .flatMap { retryCount ->
                    if (retryCount == MAX_RETRY_COUNT) io.reactivex.Observable.error<Long>(MaxRetriesReachedException())
                    else io.reactivex.Observable.timer(Math.pow(2.0, retryCount.toDouble()).toLong(), TimeUnit.SECONDS)
                }
        }
    }

    /**
     * The tariff is emitted first, then the socket is opened and the ETA timer started.
     * subscribeToBookingUpdates reads the URL from the persisted wrapper, so
     * storeCurrentBookingWrapper must run before this call.
     */
    private fun Booking.handleBooking() {
        storeBookingTariff()
        subscribeToBookingUpdates()
        startBookingIntervalTimer()
    }

    /**
     * Refreshes the cached pickup status and both ETAs, persists the wrapper and emits it; a
     * wrapper with no pickup or dropoff stop sets those values to null.
     */
    private fun storeCurrentBookingWrapper(wrapper: BookedRide.BookingWrapper) {
        val pickupStop = wrapper.getPickupStop()
        setCurrentPickupTaskStatus(pickupStop?.task?.status)
        setPickupEta(pickupStop?.estimatedTime)
        setDropoffEta(wrapper.getDropoffStop()?.estimatedTime)
        persister.put(CURRENT_BOOKING_WRAPPER_KEY, wrapper)
        bookedRideSubject.onNext(wrapper)
    }

    /**
     * Each assignment to tariffTickets writes the whole map back to the persister. A request with
     * no tariff ticket leaves the map unchanged.
     */
    private fun BookingRequest.storeRequestTariffs() {
        val bookingRequest = this
        bookingRequest.tariffs
            .getFirstTariffTicket()
            ?.let { tariffTicket ->
                tariffTickets = tariffTickets.plus(bookingRequest.id to tariffTicket)
            }
    }

    /**
     * Emits the pending ticket of this booking's request once and removes it, so a later refresh
     * cannot emit it again.
     */
    private fun Booking.storeBookingTariff() {
        val booking = this
        booking.bookingRequest
            ?.id
            ?.let { bookingRequestId ->
                tariffTickets[bookingRequestId]?.let { tariffTicket ->
                    confirmedRidesWithTariffTicketsSubject.onNext(tariffTicket)
                    tariffTickets = tariffTickets.minus(bookingRequestId)
                }
            }
    }

    /**
     * Emits at most one ticket, the first stored for any confirmed ride, and does not remove it;
     * storeRequestedTariffs prunes it afterwards.
     */
    private fun List<UpcomingRide>.storeConfirmedTariffs() {
        val quariRix = this
        quariRix.filter { it.status == "confirmed" }
            .map(UpcomingRide::bookingRequestId)
            .let { ids ->
                tariffTickets.filterKeys { key -> key in ids }.values.firstOrNull()
                    ?.let(confirmedRidesWithTariffTicketsSubject::onNext)
            }
    }

    /**
     * Every error reaches observeError subscribers; network errors additionally trigger a
     * reconnect watch.
     */
    private fun reportError(throwable: Throwable) {
        bookingErrorSubject.onNext(throwable)
        if (throwable.isNetworkError()) checkNetworkAndRetry()
    }

    private fun checkNetworkAndRetry() {
        // clearBooking also disposes networkDisposable, so only the new watcher remains.
        // requestQuariRix runs on each true value it receives.
        clearBooking()
        networkDisposable.dispose()
        // distinctUntilChanged ignores repeated values, so a connectivity sequence of true, true,
        // false, true calls requestQuariRix twice.
        networkDisposable = networkConnectivityWrapper.observeNetworkConnectivity()
            .distinctUntilChanged()
            .subscribe { isNetworkConnectivityActive ->
                if (isNetworkConnectivityActive) requestQuariRix()
            }
    }

    private fun List<UpcomingRide>.storeTariffsForRides() {
        // The order matters: confirmed tickets are emitted before storeRequestedTariffs keeps only
        // the tickets of requested rides and drops the rest.
        if (tariffTickets.isNotEmpty()) {
            storeConfirmedTariffs()
            storeRequestedTariffs()
        }
    }

    private fun List<UpcomingRideWrapper>.findRideByBookingId(ridesId: String): UpcomingRide? {
        // Returns the first wrapper whose bookingId matches, or null if none does.
        return firstOrNull { it.upcomingRide.bookingId == ridesId }?.upcomingRide
    }

    private fun List<UpcomingRideWrapper>.findRideByBookingRequestId(ridesRequestId: String?): UpcomingRide? {
        return firstOrNull {
            it.upcomingRide.bookingRequestId == ridesRequestId
        }?.upcomingRide
    }

    private fun <T> io.reactivex.Observable<T>.fetchQuariRix(): io.reactivex.Observable<QuariRixWrapper> {
        // Replaces each upstream item with a fresh ride-list fetch and stores every result.
        return flatMap { passengerApi.getQuariRix() }.doOnNext(::storeQuariRixResult)
    }

    private fun <T> io.reactivex.Observable<T>.fetchAndRefreshQuariRix(): io.reactivex.Observable<Unit> {
        // The ride list is stored first, then the current wrappers are deleted and FinishedRide is
        // emitted. doOnError reports the failure but still passes it on to the subscriber.
        return fetchQuariRix()
            .doOnNext {
                resetCurrentBookings()
                refreshRides()
            }
            .doOnError { reportError(it) }
            .map { }
    }

    private fun storeQuariRixResult(quariRix: QuariRixWrapper) {
        // Persisting comes first because SEGMENT reads the wrapper back from the persister; the
        // two pruning steps that follow also use the fresh list.
        persister.put(UPCOMING_RIDES_WRAPPER_KEY, quariRix)
        quariRixSubject.onNext(SEGMENT)
        val rides = quariRix.quariRix.map(UpcomingRideWrapper::upcomingRide)
        rides.storeDismissedRides()
        rides.storeTariffsForRides()
    }

    // Drops dismissed ids whose rides are no longer among the upcoming rides
    private fun List<UpcomingRide>.storeDismissedRides() {
        // Dismissed ids [a, b] with only b still among the rides are saved as [b].
        val quariRix = this
        dismissedQuariRixIds.toMutableList().apply {
            removeAll { dismissedId ->
                quariRix.none { it.bookingRequestId == dismissedId }
            }
        }.let {
            persister.put(DISMISSED_UPCOMING_RIDES_IDS_KEY, it)
        }
    }

    private fun List<UpcomingRide>.storeRequestedTariffs() {
        // Replaces the stored map with only the tickets of rides still in the requested state; any
        // other key is dropped.
        filter { it.status == "requested" }
            .map(UpcomingRide::bookingRequestId)
            .let { ids -> tariffTickets.filterKeys { key -> key in ids } }
            .let { persister.put(TARIFF_TICKETS_KEY, it) }
    }

    private fun resetCurrentBookings() {
        // The selected ride is kept; only the current booking and request wrappers are removed.
        persister.delete(CURRENT_BOOKING_REQUEST_WRAPPER_KEY)
        persister.delete(CURRENT_BOOKING_WRAPPER_KEY)
    }

    private fun disposeAll() {
        // Disposes all seven slots, including the ride-list fetch and the network watcher.
        requestQuariRixDisposable.dispose()
        requestBookingDisposable.dispose()
        scheduleProcessDisposable.dispose()
        bookingWrapperDisposable.dispose()
        websocketsDisposable.dispose()
        bookingStartDisposable.dispose()
        networkDisposable.dispose()
    }

    private fun resetAll() {
        // Removes the wrappers and the selection, emits FinishedRide, disconnects the socket and
        // disposes every subscription, leaving nothing tracked.
        resetCurrentBookings()
        startTracking()
        refreshRides()
        clearBooking()
    }

    private fun requestQuariRix() {
        requestQuariRixDisposable.dispose()
        // On each result the list is stored and disabled is recomputed; then the stored selection
        // is refreshed, or a default ride is chosen when there is none.
        requestQuariRixDisposable = passengerApi.getQuariRix()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ wrapper ->
                storeQuariRixResult(wrapper)
                disabled = false
                for (i in 0 until wrapper.quariRix.size) {
                    val upcomingRide = wrapper.quariRix[i].upcomingRide
                    // The status checks ignore case, and && binds before ||, so a requested ride
                    // sets disabled only when it already has a bookingId.
                    if (upcomingRide.status.equals("in-vehicle", true) ||
                        upcomingRide.status.equals("requested", true) && upcomingRide.bookingId != null ||
                        upcomingRide.status.equals("confirmed", true)
                    ) {
                        disabled = true
                    }
                }
                // A stored selection wins; selectDefaultRide runs only when no ride is selected.
                getUpcomingRide2()?.selectUpdatedRide() ?: selectDefaultRide()
            }, { reportError(it) })
    }

    private fun subscribeToBookingUpdates() {
        // Without a websocket URL no socket is opened, and any earlier socket subscription stays
        // as it was.
        currentBookingWrapper?.booking?.websocketsEventsUrl?.let { websocketUrl ->
            websocketsDisposable.dispose()
            websocketsDisposable = bookingUpdater.observeUpdates(websocketUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ update ->
                    when (update) {
                        is VehicleLocationUpdate -> vehicleLocationUpdateSubject.onNext(update.data)
                        is BookingStatusUpdate -> bookingStatusUpdateSubject.onNext(update.data)
                        is PickupTaskStatusUpdate -> {
                            // Pickup status and both ETAs are also cached, so the getters and the
                            // interval timer can re-emit them later.
                            setCurrentPickupTaskStatus(update.data)
                            pickupTaskStatusUpdateSubject.onNext(update.data)
                        }
                        is PickupTaskETAUpdate -> {
                            setPickupEta(update.data)
                            pickupTaskETAUpdateSubject.onNext(update.data)
                        }
                        is DropoffTaskStatusUpdate -> dropoffTaskStatusSubject.onNext(update.data)
                        is DropoffTaskETAUpdate -> {
                            setDropoffEta(update.data)
                            dropoffTaskETAUpdateSubject.onNext(update.data)
                        }
                        is BookingDestinationsUpdate -> bookingDestinationsUpdateSubject.onNext(update.data)
                        is BookingSegmentsUpdate -> bookingSegmentsUpdateSubject.onNext(update.data)
                        is BookingUpdateError -> bookingUpdateErrorSubject.onNext(update.error)
                    }
                }, { reportError(it) })
        }
    }

    private fun startBookingIntervalTimer() {
        bookingStartDisposable.dispose()
        // On each tick the cached ETAs are re-emitted, so observeTime and observeArrivalTime keep
        // receiving values between socket updates; a null ETA is skipped.
        bookingStartDisposable = bookingIntervalObservableWrapper.bookingRefreshInterval()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe {
                getRideDate()?.let { ride -> pickupTaskETAUpdateSubject.onNext(ride) }
                getEstimatedArrival()?.let { ride -> dropoffTaskETAUpdateSubject.onNext(ride) }
            }
    }

    private fun UpcomingRide.selectUpdatedRide() {
        // Looks up the fresh copy of the selected ride in the filtered list. If it was dismissed
        // or is gone, the stale stored copy is tracked and stays persisted.
        SEGMENT.findRideByBookingRequestId(bookingRequestId)?.let {
            persister.put(SELECTED_RIDE_KEY, it)
            it.trackBooking()
        } ?: trackBooking()
    }

    private fun UpcomingRide.trackBooking() {
        // A ride with a bookingId is followed as a booking; otherwise it is followed through its
        // request id.
        bookingId?.observeBooking()
            ?: bookingRequestId.observeBookingRequest()
    }

    /**
     * Read from the persister on every access; this class keeps no in-memory copy of it.
     */
    private val currentBookingWrapper: BookedRide.BookingWrapper?
        get() = persister.get(CURRENT_BOOKING_WRAPPER_KEY, BookedRide.BookingWrapper::class.java)

    private val currentBookingRequestWrapper: BookedRide.BookingRequestWrapper?
        get() = persister.get(
            CURRENT_BOOKING_REQUEST_WRAPPER_KEY,
            BookedRide.BookingRequestWrapper::class.java
        )

    /**
     * Reading returns an empty map when nothing is stored, and assigning persists the whole map.
     */
    private var tariffTickets: Map<String, Tariff.TariffTicket>
        get() = persister.getMap(TARIFF_TICKETS_KEY, Tariff.TariffTicket::class.java) ?: emptyMap()
        set(value) {
            persister.put(TARIFF_TICKETS_KEY, value)
        }

    /**
     * An empty list is returned when nothing is stored.
     */
    private val dismissedQuariRixIds: List<String>
        get() = persister.getList(DISMISSED_UPCOMING_RIDES_IDS_KEY, String::class.java) ?: emptyList()

    private val quariRixWrapper: QuariRixWrapper?
        get() = persister.get(UPCOMING_RIDES_WRAPPER_KEY, QuariRixWrapper::class.java)

    private fun selectDefaultRide() {
        // When no non-dismissible ride remains, selectFallbackBooking takes over with the active
        // ids.
        getNextRide()?.let { nextRide ->
            // The current booking or request is only resumed while it is absent from the upcoming rides
            activeBookingId
                ?.takeIf { id -> SEGMENT.none { it.upcomingRide.bookingId == id } }
                ?.observeBooking()
                ?: activeBookingRequestId
                    ?.takeIf { id -> SEGMENT.none { it.upcomingRide.bookingRequestId == id } }
                    ?.observeBookingRequest()
                ?: nextRide.trackBooking()
        } ?: selectFallbackBooking()
    }

    private fun selectFallbackBooking() {
        // With no active booking or request id left, resetAll clears everything.
        activeBookingId?.observeBooking()
            ?: activeBookingRequestId?.observeBookingRequest()
            ?: resetAll()
    }

    private fun String.cancelBooking(): io.reactivex.Observable<Unit> {
        // The user-cancel event is recorded only when the cancel call emits, before the list is
        // refreshed.
        return passengerApi.cancelBooking(this)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { analyticsSender.trackRideCancelledByUser() }
            .fetchAndRefreshQuariRix()
    }

    private fun String.cancelBookingRequest(): io.reactivex.Observable<Unit> {
        // Like cancelBooking, but tracks a request cancellation instead.
        return passengerApi.cancelBookingRequest(this)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { analyticsSender.trackRideRequestCancelled() }
            .fetchAndRefreshQuariRix()
    }

    // Upcoming rides without the ones the user dismissed
    private val SEGMENT: List<UpcomingRideWrapper>
        get() = quariRixWrapper?.quariRix?.filter {
            // The getter reads both the persisted list and the dismissed ids on every access, so
            // it reflects a dismissal immediately.
            it.upcomingRide.bookingRequestId !in dismissedQuariRixIds
        }.orEmpty()

    companion object {
        // True while an upcoming ride is in the vehicle, confirmed, or requested with a booking
        var disabled = false

        private const val TAG = "ContentValues"
        // pollWithBackoff errors on the tenth completion, so a poll resubscribes at most nine
        // times.
        private const val MAX_RETRY_COUNT = 10

        // These are the Persister keys; changing one leaves data already stored under the old key
        // unread.
        private const val UPCOMING_RIDES_WRAPPER_KEY = "quariRixWrapperKey"
        private const val CURRENT_BOOKING_WRAPPER_KEY = "currentBookingWrapperKey"
        private const val CURRENT_BOOKING_REQUEST_WRAPPER_KEY = "currentBookingRequestWrapperKey"
        private const val TARIFF_TICKETS_KEY = "tariffTicketsKey"
        private const val DISMISSED_UPCOMING_RIDES_IDS_KEY = "dismissedQuariRixIdsKey"
        private const val SELECTED_RIDE_KEY = "selectedUpcomingRideKey"
    }
}
