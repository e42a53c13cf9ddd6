/*
 * Dagger module that binds BookingsButtonPresenter as BookingsButtonActions and supplies the view
 * passed in, so each view needs its own module instance.
 */
package app.bookingsbutton.di

import android.content.res.Resources
import bookings.BookingsButtonActions
import bookings.BookingsButtonPresenter
import dagger.Module
import dagger.Provides
import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonView
import ui.quaririx.QuariRixMapper

@Module
class BookingsButtonModule(private val bookingsButtonView: BookingsButtonView) {

    @Provides
    fun providePresenter(bookingsButtonPresenter: BookingsButtonPresenter): BookingsButtonActions {
        return bookingsButtonPresenter
    }

    /**
     * Has no scope, so each injection gets a new QuariRixMapper built from Resources.
     */
    @Provides
    fun provideAdapter(resources: Resources): QuariRixMapper {
        return QuariRixMapper(resources)
    }

    @Provides
    fun getView(): BookingsButtonView {
        return bookingsButtonView;
    }
}
