/*
 * Supplies the routes screen dependencies from plain provider methods. The module keeps the
 * RouteResultsView given at construction and hands out that same instance. The mapper providers
 * build new objects on every call from their arguments. The presenter provider only re-exposes its
 * argument under the MainScreenView type.
 */
package routes

import android.app.Application
import android.content.res.Resources
import app.analytics.AnalyticsEvents
import config.AppConfiguration
import app.detail.di.BackendConfigurationInteractor
import app.booking2.JourneyInteractor
import braintree.CardTypeIcons
import app.timepicker2.CalendarMapper
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsView
import login.UserSession
import app.mainscreen.MainScreenView
import app.mainscreen.RoutesPresenter
import app.header.di.PaymentRepository
import app.di.config.CalendarDateMapper
import app.di.config.RideRequestDisclaimerMapper
import app.di.config.RouteModelMapper
import app.di.config.SegmentVerticalMapper
import app.support.IntentFactory
import timepicker.Clock

internal class RoutesModule(
    private val routesView: RouteResultsView
) {

    /**
     * Each call builds a new RouteModelMapper and a fresh SegmentVerticalMapper from the same
     * resources. Arguments are positional, so their order must match RouteModelMapper's
     * constructor.
     */
    fun provideRouteResultsMapper(
        resources: Resources,
        analyticsSender: AnalyticsEvents,
        userAccountPersisterHelper: UserSession,
        cardTypeToIconMapper: CardTypeIcons,
        mainScreenInteractor: JourneyInteractor,
        paymentsInteractor: PaymentRepository,
        backendConfigurationInteractor: BackendConfigurationInteractor,
        appConfiguration: AppConfiguration,
        intentHelper: IntentFactory,
        clock: Clock,
        application: Application
    ): BaseRouteResultsMapper<List<RouteModel>> = RouteModelMapper(
        resources,
        analyticsSender,
        userAccountPersisterHelper,
        cardTypeToIconMapper,
        SegmentVerticalMapper(resources),
        mainScreenInteractor,
        paymentsInteractor,
        backendConfigurationInteractor,
        appConfiguration,
        intentHelper,
        clock,
        application
    )

    /**
     * Returns a new RideRequestDisclaimerMapper built from the application, resources and clock on
     * each call.
     */
    fun provideRouteDataSource(
        application: Application,
        resources: Resources,
        clock: Clock
    ): RideRequestDisclaimerMapper = RideRequestDisclaimerMapper(
        application,
        resources,
        clock
    )

    fun provideStringResolver(): CalendarMapper<String> =
        CalendarDateMapper()

    /**
     * No wrapping: the presenter object itself becomes the MainScreenView binding.
     */
    fun providePresenter(routesPresenter: RoutesPresenter): MainScreenView =
        routesPresenter

    /**
     * Returns the constructor's view, so every caller shares one instance.
     */
    fun provideRoutesView(): RouteResultsView = routesView
}
