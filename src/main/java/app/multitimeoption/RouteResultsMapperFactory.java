/*
 * Builds the route results mapper by handing eleven resolved dependencies to
 * MultiTimeOptionModule.createRouteResultsMapper. The constructor and create only store the module
 * and the providers. Nothing is resolved until get(), which resolves each provider and passes the
 * values to newInstance, which calls the module and rejects a null result. DaggerRoutesComponent
 * wraps this factory with DoubleCheck.provider, so within one component the mapper is built on the
 * first get() and that instance is reused afterwards.
 */
package app.multitimeoption;

import android.app.Application;
import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking2.JourneyInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.header.di.PaymentRepository;
import app.support.IntentFactory;
import braintree.CardTypeIcons;
import config.AppConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.data.routes.BaseRouteResultsMapper;
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel;
import javax.inject.Provider;
import login.UserSession;
import timepicker.Clock;

import java.util.List;

/**
 * Builds the route results mapper by delegating to MultiTimeOptionModule.createRouteResultsMapper.
 * The module is held directly, while the other eleven dependencies are held as providers.
 */
public final class RouteResultsMapperFactory implements
        Factory<BaseRouteResultsMapper<List<RouteModel>>> {
    /**
     * Used by newInstance on every get(), so the same module instance serves each call.
     */
    private final MultiTimeOptionModule component;
    /**
     * Providers are stored unresolved, so an unavailable dependency shows up only when get() runs,
     * not when the factory is constructed.
     */
    private final Provider<Resources> resources;
    private final Provider<AnalyticsEvents> analyticsEvents;
    /**
     * Holds the UserSession despite its name.
     */
    private final Provider<UserSession> tracker;
    private final Provider<CardTypeIcons> cardTypeIcons;
    private final Provider<JourneyInteractor> journeyInteractor;
    private final Provider<PaymentRepository> paymentRepository;
    private final Provider<BackendConfigurationInteractor> backendConfigurationInteractor;
    private final Provider<AppConfiguration> appConfiguration;
    private final Provider<IntentFactory> intentFactory;
    private final Provider<Clock> clock;
    /**
     * This is the last parameter, yet DaggerRoutesComponent assigns its application provider
     * before intentFactory, because the intentFactory provider is built from it.
     */
    private final Provider<Application> application;

    /**
     * No argument is checked for null here. A null provider is kept and throws a
     * NullPointerException only when get() calls it, and a null module fails the same way inside
     * newInstance.
     */
    public RouteResultsMapperFactory(final MultiTimeOptionModule component,
                                     final Provider<Resources> resources,
                                     final Provider<AnalyticsEvents> analyticsEvents,
                                     final Provider<UserSession> tracker,
                                     final Provider<CardTypeIcons> cardTypeIcons,
                                     final Provider<JourneyInteractor> journeyInteractor,
                                     final Provider<PaymentRepository> paymentRepository,
                                     final Provider<BackendConfigurationInteractor> backendConfigurationInteractor,
                                     final Provider<AppConfiguration> appConfiguration,
                                     final Provider<IntentFactory> intentFactory,
                                     final Provider<Clock> clock,
                                     final Provider<Application> application) {
        this.component = component;
        this.resources = resources;
        this.analyticsEvents = analyticsEvents;
        this.tracker = tracker;
        this.cardTypeIcons = cardTypeIcons;
        this.journeyInteractor = journeyInteractor;
        this.paymentRepository = paymentRepository;
        this.backendConfigurationInteractor = backendConfigurationInteractor;
        this.appConfiguration = appConfiguration;
        this.intentFactory = intentFactory;
        this.clock = clock;
        this.application = application;
    }

    /**
     * Argument order must follow the constructor. Several parameters are providers of unrelated
     * types, so a mix-up only compiles if the types happen to match.
     */
    public static RouteResultsMapperFactory create(final MultiTimeOptionModule component,
                                                   final Provider<Resources> resources,
                                                   final Provider<AnalyticsEvents> analyticsEvents,
                                                   final Provider<UserSession> tracker,
                                                   final Provider<CardTypeIcons> cardTypeIcons,
                                                   final Provider<JourneyInteractor> journeyInteractor,
                                                   final Provider<PaymentRepository> paymentRepository,
                                                   final Provider<BackendConfigurationInteractor> backendConfigurationInteractor,
                                                   final Provider<AppConfiguration> appConfiguration,
                                                   final Provider<IntentFactory> intentFactory,
                                                   final Provider<Clock> clock,
                                                   final Provider<Application> application) {
        // Adds nothing beyond the constructor. Each call returns a fresh factory that shares no
        // state with earlier ones.
        return new RouteResultsMapperFactory(component, resources, analyticsEvents, tracker, cardTypeIcons,
                journeyInteractor, paymentRepository, backendConfigurationInteractor, appConfiguration,
                intentFactory, clock, application);
    }

    /**
     * Lets callers that already hold resolved values skip the providers. The order matches
     * createRouteResultsMapper.
     */
    public static BaseRouteResultsMapper<List<RouteModel>> newInstance(
            final MultiTimeOptionModule component,
            final Resources resources,
            final AnalyticsEvents analyticsEvents,
            final UserSession tracker,
            final CardTypeIcons cardTypeIcons,
            final JourneyInteractor journeyInteractor,
            final PaymentRepository paymentRepository,
            final BackendConfigurationInteractor backendConfigurationInteractor,
            final AppConfiguration appConfiguration,
            final IntentFactory intentFactory,
            final Clock clock,
            final Application application) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers never receive a null mapper.
        return Preconditions.checkNotNullFromProvides(component
                .createRouteResultsMapper(resources, analyticsEvents, tracker, cardTypeIcons, journeyInteractor,
                        paymentRepository, backendConfigurationInteractor, appConfiguration, intentFactory,
                        clock, application));
    }

    /**
     * Every call resolves all eleven providers in argument order and asks the module for a new
     * mapper. Any caching has to come from the caller.
     */
    @Override public BaseRouteResultsMapper<List<RouteModel>> get() {
        // Arguments are evaluated left to right, so resources.get() runs first and
        // application.get() runs last. If any provider throws, the later ones are never called and
        // the module is not reached. For the providers backed by MainScreenComponent, each get()
        // calls the component's getter again.
        return newInstance(component, resources.get(), analyticsEvents.get(), tracker.get(), cardTypeIcons.get(),
                journeyInteractor.get(), paymentRepository.get(), backendConfigurationInteractor.get(),
                appConfiguration.get(), intentFactory.get(), clock.get(), application.get());
    }
}
