package bookings

import app.di.settings.BaseView

/**
 * Implemented by BookingsButtonPresenter to receive bookings button taps.
 */
interface BookingsButtonActions : BaseView {

	fun onBookingsButtonTapped()
}
