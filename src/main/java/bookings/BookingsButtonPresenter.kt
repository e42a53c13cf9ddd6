/*
 * Drives the main-screen bookings button by combining which screen is showing with the
 * repository's stream of upcoming rides. subscribe first runs the base class subscription and then
 * builds this pipeline, handing its disposable to addDisposable. The button is hidden away from
 * the start and side-menu screens and shown when rides exist. Its text is re-animated only when
 * the ride count changes. Taps open the bookings screen and send an analytics event.
 */
package bookings

import io.reactivex.functions.Consumer
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import app.booking.RideRepository
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import io.dortatia.connect.data.ride.quariRix.UpcomingRideWrapper
import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonView
import mainscreen.MainScreenView
import mainscreen.ScreenType
import io.reactivex.Observable
import ui.quaririx.QuariRixMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class BookingsButtonPresenter(
		private val bookingsButtonView: BookingsButtonView,
		private val mainScreenRouter: MainScreenView,
		private val bookingInteractor: RideRepository,
		private val bookingsButtonMapper: QuariRixMapper,
		private val analyticsSender: AnalyticsEvents,
		private val firebaseAnalyticsWrapper: AnalyticsTracker,
		dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(bookingsButtonView, mainScreenRouter, dialogHelper), BookingsButtonActions {

	override fun onStartState() {
		//nothing
	}

	override fun subscribe() {
		super.subscribe()
		subscribeToQuariRix()
	}

	override fun onBookingsButtonTapped() {
		mainScreenRouter.openQuariRix()
		analyticsSender.trackOpenBookingsScreen()
	}

	private fun observeStartOrSideMenu(): Observable<Boolean> {
		return mainScreenRouter.observeScreen()
				.map(StartOrSideMenuFilter)
				.distinctUntilChanged()
	}

	private fun subscribeToQuariRix() {
		// combineLatest waits until both streams have emitted once, then emits a fresh pair
		// whenever either changes; the operators after observeOn touch the view, so they run on
		// the main thread.
		addDisposable(
				Observable.combineLatest(observeStartOrSideMenu(),
						bookingInteractor.observeQuariRix(),
						{ t1, t2 -> t1 to t2 })
				.observeOn(AndroidSchedulers.mainThread())
				.filter({
					// Pairs for other screens hide the button here and stop at the filter. For
					// example, with 2 rides, leaving START hides the button; coming back calls
					// show() in the map, but the count of 2 matches the last value, so the text is
					// not re-animated.
					if (!it.first) {
						bookingsButtonView.hide()
					}
					it.first
				})
				.map({
					if (it.second.isNotEmpty()) {
						bookingsButtonView.show()
					}
					it.second
				})
				.distinctUntilChanged(RidesCountComparator)
				.subscribe(
						Consumer {
							// An empty list is reached only after an emission with a different
							// count, such as 3 rides dropping to 0, or as the first value to pass.
							if (it.isNotEmpty()) {
								val mapDataModelToViewModel = bookingsButtonMapper.mapDataModelToViewModel(it)
								bookingsButtonView.setButtonTextAnimating(mapDataModelToViewModel)
							} else {
								bookingsButtonView.animateHide()
							}
						},
						Consumer({
							// Errors are logged with the default locale string, and after onError
							// this subscription receives nothing more.
							firebaseAnalyticsWrapper.logException(it, Locale.getDefault().toString())
						}))
		)
	}

	private object StartOrSideMenuFilter : (ScreenType) -> Boolean {
		override fun invoke(screenType: ScreenType): Boolean {
			return screenType == ScreenType.START || screenType == ScreenType.SIDE_MENU
		}
	}

	// Treats two emissions as equal when the number of upcoming rides did not change
	private object RidesCountComparator : (List<UpcomingRideWrapper>, List<UpcomingRideWrapper>) -> Boolean {
		override fun invoke(currentQuariRix: List<UpcomingRideWrapper>, newQuariRix: List<UpcomingRideWrapper>): Boolean {
			// Lists with equal sizes count as unchanged even when their contents differ, so [A, B]
			// followed by [A, C] does not refresh the text.
			return currentQuariRix.size == newQuariRix.size
		}
	}
}
