/*
 * Lists the user actions the QuariRix screen forwards to its presenter, on top of BaseView.
 */
package app.di.quaririx

import app.di.settings.BaseView

interface QuariRixActions : BaseView {
    fun confirmRide(id: Int)
    fun cancelBooking(id: Int)
    fun returnToMainScreen()
    fun updateBookingSeats(numberOfSeats: Int)
}
