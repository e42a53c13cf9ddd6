/*
 * Assembles the dependencies a MultiTimeOptionLayout needs and injects it with a RoutesActions.
 * Builder collects a MultiTimeOptionModule and a MainScreenComponent, and build refuses to run
 * unless both are set. RoutesComponentImpl then wires its Providers once, in its constructor.
 * Module-backed providers are wrapped in DoubleCheck, so each is created at most once per
 * component, while the nested adapter classes read their object from the MainScreenComponent on
 * every get. Beyond the providers themselves, nothing in this file is requested until bind asks
 * routeSelector for its value, which pulls routeSource, routeMapper and the rest of the chain on
 * demand.
 */
package app.multitimeoption;

import android.app.Application;
import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking2.JourneyInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.injection3.MainScreenComponent;
import app.routes.inject.MultiTimeOptionFactory;
import app.routes.inject.RoutesActions;
import app.routes.inject.RoutesPresenter;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.timeoption.MultiTimeOptionMembersInjector;
import app.timepicker2.CalendarMapper;
import braintree.CardTypeIcons;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.data.routes.BaseRouteResultsMapper;
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionLayout;
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionView;
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel;
import javax.inject.Provider;
import login.UserSession;
import mainscreen.MainScreenView;
import timepicker.Clock;
import timepicker.TimePickerState;

import java.util.List;

/**
 * Has no instance members; the only way in is the static builder method.
 */
public final class DaggerRoutesComponent {

    /**
     * Each call returns a new, empty Builder, so separately built components keep separate caches
     * even when given the same module and MainScreenComponent.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private MultiTimeOptionModule module;
        private MainScreenComponent appComponent;

        /**
         * Throws if either setter, or its alias, was never called, so a missing dependency fails
         * here instead of on the first bind. Each call creates a separate component with its own
         * cached instances.
         */
        public MultiTimeOptionBinder build() {
            Preconditions.checkBuilderRequirement(module, MultiTimeOptionModule.class);
            Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
            return new RoutesComponentImpl(module, appComponent);
        }

        /**
         * Rejects null at once through checkNotNull. A second call replaces the first value, and
         * returning this lets calls be chained.
         */
        public Builder setAppComponent(final MainScreenComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Follows the same null rule and last-call-wins behaviour as setAppComponent.
         */
        public Builder setModule(final MultiTimeOptionModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The names the multi-time options layout builds with: the same as setAppComponent and
         * setModule.
         */
        public Builder mainScreenComponent(final MainScreenComponent mainScreenComponent) {
            return setAppComponent(mainScreenComponent);
        }

        public Builder multiTimeOptionModule(final MultiTimeOptionModule multiTimeOptionModule) {
            return setModule(multiTimeOptionModule);
        }

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {
        }
    }

    /**
     * Holds one Provider per dependency. The fields are assigned only inside initialize and never
     * reassigned, so every bind on the same instance sees the same cached graph.
     */
    private static final class RoutesComponentImpl implements MultiTimeOptionBinder {
        private final RoutesComponentImpl component = this;
        private Provider<MultiTimeOptionView> presenter;
        private Provider<MainScreenView> mainScreenView;
        private Provider<JourneyInteractor> journeyInteractor;
        private Provider<Resources> resources;
        private Provider<AnalyticsEvents> analyticsEvents;
        private Provider<UserSession> userSession;
        private Provider<CardTypeIcons> cardTypeIcons;
        private Provider<PaymentRepository> paymentRepository;
        private Provider<BackendConfigurationInteractor> backendConfigurationInteractor;
        private Provider<AppConfiguration> appConfiguration;
        private Provider<IntentFactory> intentFactory;
        private Provider<Application> application;
        private Provider<Clock> clock;
        private Provider<BaseRouteResultsMapper<List<RouteModel>>> routeMapper;
        private Provider<CalendarMapper<String>> stringProvider;
        private Provider<TimePickerState> timePickerState;
        private Provider<ErrorMapper> errorMapper;
        private Provider<DialogPresenter> dialogPresenter;
        private Provider<RoutesPresenter> routeSource;
        private Provider<RoutesActions> routeSelector;

        /**
         * Order matters because each factory stores the Provider field values it receives at that
         * moment, so a provider must be assigned before any line that passes it on. For example,
         * intentFactory is built from application, which is therefore assigned just before it, and
         * routeSelector needs routeSource from the step above it. Moving a dependent line earlier
         * would hand a null provider to its factory.
         */
        private void initialize(final MultiTimeOptionModule module,
                                final MainScreenComponent appComponent) {
            // DoubleCheck memoizes the view: the first get asks the module factory, and later gets
            // return that same view for the life of this component.
            this.presenter = DoubleCheck.provider(MultiTimeOptionPresenterFactory.create(module));
            this.mainScreenView = new MainScreenViewProvider(appComponent);
            this.journeyInteractor = new JourneyInteractorProvider(appComponent);
            this.resources = new ResourcesProvider(appComponent);
            this.analyticsEvents = new AnalyticsEventsProvider(appComponent);
            this.userSession = new UserSessionProvider(appComponent);
            this.cardTypeIcons = new CardTypeIconsProvider(appComponent);
            this.paymentRepository = new PaymentRepositoryProvider(appComponent);
            this.backendConfigurationInteractor = new BackendConfigurationInteractorProvider(appComponent);
            this.appConfiguration = new AppConfigurationProvider(appComponent);
            this.application = new ApplicationProvider(appComponent);
            this.intentFactory = LazyProvider.create(application);
            this.clock = new ClockProvider(appComponent);
            // Takes eleven providers besides the module. resources, userSession, cardTypeIcons,
            // paymentRepository, backendConfigurationInteractor, appConfiguration, intentFactory
            // and clock go nowhere else, so this mapper is their only consumer. Because it is
            // cached, every use within this component shares one mapper.
            this.routeMapper = DoubleCheck.provider(RouteResultsMapperFactory.create(module, resources,
                    analyticsEvents, userSession, cardTypeIcons, journeyInteractor, paymentRepository,
                    backendConfigurationInteractor, appConfiguration, intentFactory, clock, application));
            // Cached, so every use of routeSource within this component shares one label
            // formatter.
            this.stringProvider = DoubleCheck.provider(StringSourceFactory.create(module));
            this.timePickerState = new TimePickerStateProvider(appComponent);
            this.errorMapper = new ErrorMapperProvider(appComponent);
            this.dialogPresenter = new DialogPresenterProvider(appComponent);
            // Not wrapped in DoubleCheck. Its only consumer is routeSelector, which is cached, so
            // within this component routeSource.get runs once, on the first routeSelector.get.
            this.routeSource = MultiTimeOptionFactory.create(presenter, mainScreenView, journeyInteractor,
                    routeMapper, stringProvider, analyticsEvents, timePickerState, errorMapper, dialogPresenter);
            // This cached RoutesActions is what bind hands to layouts. Its first get calls
            // module.providePresenter and, through routeSource, the rest of the chain.
            this.routeSelector = DoubleCheck.provider(RouteSelectorFactory.create(module, routeSource));
        }

        /**
         * Calls routeSelector.get on every injection, but DoubleCheck returns the same
         * RoutesActions each time. As a result, several layouts bound through one component share
         * one presenter.
         */
        private MultiTimeOptionLayout injectLayout(final MultiTimeOptionLayout instance) {
            MultiTimeOptionMembersInjector.injectPresenter(instance, routeSelector.get());
            return instance;
        }

        /**
         * Private: only Builder.build creates it, and only after both arguments have been checked
         * for null, so initialize never receives a null module or component.
         */
        private RoutesComponentImpl(final MultiTimeOptionModule module,
                                    final MainScreenComponent appComponent
        ) {
            initialize(module, appComponent);
        }

        /**
         * The layout passed in is the one injected. The reference injectLayout returns is that
         * same object and is discarded.
         */
        @Override public void bind(final MultiTimeOptionLayout layout) {
            injectLayout(layout);
        }

        /**
         * Every nested adapter below follows this pattern. It keeps the MainScreenComponent and
         * calls one of its getters on each get without caching, and checkNotNullFromComponent
         * throws NullPointerException if that getter returns null. This adapter feeds only
         * routeSource.
         */
        private static final class MainScreenViewProvider implements Provider<MainScreenView> {
            private final MainScreenComponent mainScreenComponent;

            MainScreenViewProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public MainScreenView get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter());
            }
        }

        /**
         * Shared by routeMapper and routeSource. Nothing is cached here, so whether both receive
         * one object depends on getMainScreenInteractor.
         */
        private static final class JourneyInteractorProvider implements Provider<JourneyInteractor> {
            private final MainScreenComponent mainScreenComponent;

            JourneyInteractorProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public JourneyInteractor get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenInteractor());
            }
        }

        private static final class ResourcesProvider implements Provider<Resources> {
            private final MainScreenComponent mainScreenComponent;

            ResourcesProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public Resources get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getResources());
            }
        }

        /**
         * Like the journey adapter, this provider is handed to both routeMapper and routeSource.
         */
        private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
            private final MainScreenComponent mainScreenComponent;

            AnalyticsEventsProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public AnalyticsEvents get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getRouteMapItemsSource());
            }
        }

        private static final class UserSessionProvider implements Provider<UserSession> {
            private final MainScreenComponent mainScreenComponent;

            UserSessionProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public UserSession get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getLocationProvider());
            }
        }

        private static final class CardTypeIconsProvider implements Provider<CardTypeIcons> {
            private final MainScreenComponent mainScreenComponent;

            CardTypeIconsProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public CardTypeIcons get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getDiscountsRepository());
            }
        }

        private static final class PaymentRepositoryProvider implements Provider<PaymentRepository> {
            private final MainScreenComponent mainScreenComponent;

            PaymentRepositoryProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public PaymentRepository get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getUserSessionSource());
            }
        }

        private static final class BackendConfigurationInteractorProvider
                implements Provider<BackendConfigurationInteractor> {
            private final MainScreenComponent mainScreenComponent;

            BackendConfigurationInteractorProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public BackendConfigurationInteractor get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getPlacesSource());
            }
        }

        private static final class AppConfigurationProvider implements Provider<AppConfiguration> {
            private final MainScreenComponent mainScreenComponent;

            AppConfigurationProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public AppConfiguration get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMarkerTheme());
            }
        }

        /**
         * Has two consumers: intentFactory is built from it, and routeMapper receives it directly.
         */
        private static final class ApplicationProvider implements Provider<Application> {
            private final MainScreenComponent mainScreenComponent;

            ApplicationProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public Application get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getApplication());
            }
        }

        private static final class ClockProvider implements Provider<Clock> {
            private final MainScreenComponent mainScreenComponent;

            ClockProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public Clock get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getRideRepository());
            }
        }

        /**
         * This adapter and the ErrorMapper and DialogPresenter adapters below feed only
         * routeSource, never routeMapper.
         */
        private static final class TimePickerStateProvider implements Provider<TimePickerState> {
            private final MainScreenComponent mainScreenComponent;

            TimePickerStateProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public TimePickerState get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMapCameraHelper());
            }
        }

        private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
            private final MainScreenComponent mainScreenComponent;

            ErrorMapperProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public ErrorMapper get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getVehicleSource());
            }
        }

        private static final class DialogPresenterProvider implements Provider<DialogPresenter> {
            private final MainScreenComponent mainScreenComponent;

            DialogPresenterProvider(final MainScreenComponent mainScreenComponent) {
                this.mainScreenComponent = mainScreenComponent;
            }


            @Override public DialogPresenter get() {
                return Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper());
            }
        }
    }
}
