/*
 * Defines what the main screen's dependency graph offers. inject fills the injectable members of a
 * MainScreenActivity, and the other members hand single dependencies to code that holds the
 * component. Every type except AccessibilityManager can be reached both as a property and through
 * a provide function. Property names and provide function names often differ from each other and
 * from their types, so look up a binding by its type. Each implementation must supply every
 * member, so adding a dependency here also means adding it to each implementation.
 */
package app.injection3

import android.app.Application
import android.content.res.Resources
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import app.audio.MicrophonePermissionHelper
import app.booking.RideRepository
import app.booking2.JourneyInteractor
import app.booking2.PlacesInteractor
import app.booking2.RideBookingInteractor
import app.call2.CallManager
import app.connect.api.ConnectService
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.header.di.PaymentRepository
import app.location.LocationPermissionController
import app.location.LocationProvider
import app.map.MarkerFactory
import app.support.ApiUrlBuilder
import app.support.LeakCanaryPreferences
import account.network.UserAccountInteractor
import braintree.CardTypeIcons
import config.AppConfiguration
import config.DataDependency
import login.UserSession
import router.MainScreenRouter
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import timepicker.Clock
import timepicker.TimeLabelFormatter
import timepicker.TimePickerState

interface MainScreenComponent {

    /**
     * The activity's injected members are only set after this call, so it must run before the
     * activity reads any of them.
     */
    fun inject(mainScreenActivity: MainScreenActivity)

    /**
     * Same type that provideBookingPresenter returns.
     */
    val mainScreenRouter: MainScreenRouter

    /**
     * AccessibilityManager is the only binding offered as a property alone, with no matching
     * provide function.
     */
    val accessibilityManager: AccessibilityManager

    val application: Application

    val bookingRepository: RideRepository

    val dataMapper: DialogPresenter

    val discountsRepository: CardTypeIcons

    /**
     * Its type is CallManager; the function for that type is provideAlertManager.
     */
    val dialogHelper: CallManager

    val firebaseAnalyticsWrapper: AnalyticsTracker

    val inputMethodManager: InputMethodManager

    /**
     * Its type is UserSession; the function for that type is provideUserAccountPersister.
     */
    val locationProvider: UserSession

    /**
     * Its type is LocationProvider; the function for that type is provideLocationProvider.
     */
    val mainScreenPresenterFactory: LocationProvider

    val mainScreenRouterFactory: DataDependency

    val mainScreenInteractor: JourneyInteractor

    /**
     * Its type is LeakCanaryPreferences; the function for that type is provideLocalStorage.
     */
    val mainScreenViewState: LeakCanaryPreferences

    val mapCameraHelper: TimePickerState

    val mapMarkersHelper: TimeLabelFormatter

    val mapStyleProvider: LocationPermissionController

    /**
     * Its type is AppConfiguration; the function for that type is provideEnvironment.
     */
    val markerTheme: AppConfiguration

    val defaultPlacesInteractor: PlacesInteractor

    val navigator: MicrophonePermissionHelper

    val permissionsHelper: ConnectService

    val placesHistorySource: UserAccountInteractor

    /**
     * Its type is BackendConfigurationInteractor; the function for that type is
     * provideErrorReporter.
     */
    val placesSource: BackendConfigurationInteractor

    val userFeedbackInteractor: RideBookingInteractor

    val resources: Resources

    val rideRepository: Clock

    val routeMapItemsHelper: MarkerFactory

    val routeMapItemsSource: AnalyticsEvents

    val routeStyle: ApiUrlBuilder

    val userSessionSource: PaymentRepository

    /**
     * Its type is ErrorMapper; the function for that type is provideEventTracker.
     */
    val vehicleSource: ErrorMapper

    // The same bindings under the names the component's implementation, AppInjector, gives them.

    fun provideAlertManager(): CallManager

    fun provideEnvironment(): AppConfiguration

    fun provideApplication(): Application

    fun provideResources(): Resources

    fun provideAuthService(): ConnectService

    fun provideClock(): Clock

    fun provideBookingRepository(): RideRepository

    fun provideErrorReporter(): BackendConfigurationInteractor

    fun provideTaskTimeFormatter(): TimeLabelFormatter

    fun provideEventTracker(): ErrorMapper

    fun provideUserAccountPersister(): UserSession

    fun provideEnvironmentProvider(): DataDependency

    fun provideInputMethodManager(): InputMethodManager

    fun provideNetworkManager(): ApiUrlBuilder

    fun provideAnalyticsSender(): AnalyticsEvents

    fun providePaymentsInteractor(): PaymentRepository

    fun provideUserAccountRepository(): UserAccountInteractor

    fun provideLocalStorage(): LeakCanaryPreferences

    /**
     * Returns AnalyticsTracker, the same type as the firebaseAnalyticsWrapper property, which is
     * the one pair whose names match.
     */
    fun provideFirebaseAnalyticsWrapper(): AnalyticsTracker

    fun provideResourceProvider(): MarkerFactory

    fun provideTimeInteractor(): TimePickerState

    fun provideDialogPresenter(): DialogPresenter

    /**
     * The router: the main screen's ScreenType state machine.
     */
    fun provideBookingPresenter(): MainScreenRouter

    fun provideRideBookingInteractor(): RideBookingInteractor

    fun providePlacesInteractor(): PlacesInteractor

    fun provideCardTypeIcons(): CardTypeIcons

    fun provideMicrophonePermissionHelper(): MicrophonePermissionHelper

    fun provideLocationPermissionController(): LocationPermissionController

    fun provideJourneyInteractor(): JourneyInteractor

    /**
     * Last of the provide functions; a new binding needs both a property and a function here if it
     * should be reachable in both forms.
     */
    fun provideLocationProvider(): LocationProvider
}
