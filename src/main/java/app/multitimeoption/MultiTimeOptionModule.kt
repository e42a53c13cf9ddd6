package app.multitimeoption

import android.app.Application
import android.content.res.Resources
import app.analytics.AnalyticsEvents
import app.booking2.JourneyInteractor
import app.detail.di.BackendConfigurationInteractor
import app.di.config.CalendarDateMapper
import app.di.config.RouteModelMapper
import app.di.config.SegmentVerticalMapper
import app.header.di.PaymentRepository
import app.routes.inject.RoutesActions
import app.routes.inject.RoutesPresenter
import app.support.IntentFactory
import app.timepicker2.CalendarMapper
import config.AppConfiguration
import braintree.CardTypeIcons
import dagger.Module
import dagger.Provides
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionView
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import login.UserSession
import timepicker.Clock

/**
 * The view is fixed when the module is built, so each module instance serves a single
 * MultiTimeOptionView.
 */
@Module
class MultiTimeOptionModule(private val multiTimeOptionView: MultiTimeOptionView) {

    /**
     * Only SegmentVerticalMapper is created here, from resources; the other arguments are passed
     * straight through. Callers receive the BaseRouteResultsMapper type, not RouteModelMapper.
     */
    @Provides
    fun createRouteResultsMapper(resources: Resources,
                                 analyticsSender: AnalyticsEvents,
                                 userAccountPersisterHelper: UserSession,
                                 cardTypeToIconMapper: CardTypeIcons,
                                 mainScreenInteractor: JourneyInteractor,
                                 paymentsInteractor: PaymentRepository,
                                 backendConfigurationInteractor: BackendConfigurationInteractor,
                                 appConfiguration: AppConfiguration,
                                 intentHelper: IntentFactory,
                                 clock: Clock,
                                 application: Application): BaseRouteResultsMapper<List<RouteModel>> =
            RouteModelMapper(resources,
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
                    application)

    /**
     * Binds RoutesActions to RoutesPresenter, so Dagger must be able to build a RoutesPresenter.
     */
    @Provides
    fun providePresenter(multiTimeOptionPresenter: RoutesPresenter): RoutesActions = multiTimeOptionPresenter

    /**
     * The return type is inferred, so the binding is for MultiTimeOptionView.
     */
    @Provides
    fun provideView() = multiTimeOptionView

    /**
     * This method has no scope annotation, so each injection gets a new CalendarDateMapper.
     */
    @Provides
    fun provideLabelFormatter(): CalendarMapper<String> = CalendarDateMapper()
}
