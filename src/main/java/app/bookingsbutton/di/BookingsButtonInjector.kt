/*
 * Declares the member-injection entry point for a BookingsButtonLayout.
 */
package app.bookingsbutton.di

import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonLayout

interface BookingsButtonInjector {
    fun inject(view: BookingsButtonLayout)
}
