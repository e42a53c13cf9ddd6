/*
 * Maps the main screen's interfaces to concrete classes. Each provide method takes an
 * implementation as a parameter and returns it as the interface, so whatever calls these methods
 * must build the implementation first. The only value the module holds itself is the view given at
 * construction, so each view needs its own module.
 */
package app.injection3

import app.booking2.FeedbackRepositoryImpl
import app.booking2.JourneyInteractor
import app.booking2.PlacesHistoryInteractor
import app.booking2.PlacesHistoryInteractorImpl
import app.booking2.PlacesInteractor
import app.booking2.PlacesInteractorImpl
import app.booking2.RideBookingInteractor
import app.booking2.RouteBookingInteractor
import mainscreen.injection.MainScreenView
import app.di.settings.MainScreenContract as MainScreenPresenter
import app.di.settings.MainScreenPresenter as MainScreenPresenterImpl
import router.MainScreenRouter
import router.MainScreenRouterImpl

class MainScreenModule(private val mainScreenView: MainScreenView) {

    fun provideDefaultPlacesInteractor(defaultPlacesInteractor: PlacesInteractorImpl): PlacesInteractor {
        return defaultPlacesInteractor
    }

    fun provideMainScreenInteractor(mainScreenInteractor: RouteBookingInteractor): JourneyInteractor {
        return mainScreenInteractor
    }

    /**
     * These names are import aliases: MainScreenPresenter means
     * app.di.settings.MainScreenContract, and MainScreenPresenterImpl means
     * app.di.settings.MainScreenPresenter.
     */
    fun provideMainScreenPresenter(mainScreenPresenter: MainScreenPresenterImpl): MainScreenPresenter = mainScreenPresenter

    fun provideMainScreenRouter(mainScreenRouter: MainScreenRouterImpl): MainScreenRouter = mainScreenRouter

    /**
     * Returns the same view instance on every call.
     */
    fun provideMainScreenView(): MainScreenView = mainScreenView

    fun providePlacesHistoryInteractor(placesHistoryInteractor: PlacesHistoryInteractorImpl): PlacesHistoryInteractor {
        return placesHistoryInteractor
    }

    /**
     * FeedbackRepositoryImpl is handed out as RideBookingInteractor, so it must implement that
     * interface.
     */
    fun provideUserFeedbackInteractor(userFeedbackInteractor: FeedbackRepositoryImpl): RideBookingInteractor {
        return userFeedbackInteractor
    }
}
