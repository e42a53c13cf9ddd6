/*
 * Supplies booking dependencies. The first two methods return the given implementation under its
 * interface type, so consumers depend on the interfaces. provideBookingRepository builds a new
 * BookingRefreshProvider on each call.
 */
package di.booking

import app.booking.RideBookingManager
import app.booking.RideRepository
import app.booking.socket.BookingUpdateClient
import app.booking.socket.WebSocketBookingClient
import app.booking3.BookingRefreshProvider

class BookingModule {

    fun provideBookingInteractor(bookingInteractor: RideBookingManager): RideRepository {
        return bookingInteractor
    }

    fun provideBookingUpdater(bookingUpdater: WebSocketBookingClient): BookingUpdateClient {
        return bookingUpdater
    }

    fun provideBookingRepository(): BookingRefreshProvider {
        return BookingRefreshProvider()
    }

}
