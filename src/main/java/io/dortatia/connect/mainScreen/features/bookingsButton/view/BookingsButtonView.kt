/*
 * Calls the presenter uses to hide the bookings button with animation or to swap its label.
 */
package io.dortatia.connect.mainScreen.features.bookingsButton.view

import io.dortatia.connect.mainScreen.features.bookingsButton.model.BookingsButtonModel
import mainscreen.injection.MvpView

interface BookingsButtonView : MvpView {

    fun animateHide()

    fun setButtonTextAnimating(bookingsButtonModel: BookingsButtonModel)
}
