/*
 * Wires the dependency graph for the ride screen and uses it to fill a RideLayout. The Builder
 * takes a RideModule and a MainScreenComponent, and build creates a RideComponentImpl whose
 * initialize links the providers. The nested provider classes forward each lookup to a
 * MainScreenComponent getter, and the module-backed factories build RideView, RideModelMapper and
 * MapInputView. RidePresenterFactory combines these into a RidePresenter. Nothing is fetched while
 * the graph is wired: objects are created only when bind calls mapInputViewProvider.get(), which
 * in turn asks the RidePresenter provider for a presenter.
 */
package app.ride.di;

import android.app.Application;
import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.booking.RideRepository;
import app.booking2.JourneyInteractor;
import app.booking2.RideBookingInteractor;
import app.call2.CallManager;
import app.connect.api.ConnectService;
import app.dialog.DialogPresenter;
import app.detail.di.BackendConfigurationInteractor;
import app.errors.ErrorMapper;
import app.injection3.MainScreenComponent;
import app.mapinput.MapInputView;
import app.mapinput.RidePresenter;
import app.mapinput.RidePresenterFactory;
import app.ride.adapters.RideLayoutInjector;
import app.ride.mapper.RideModelMapper;
import app.support.IntentFactory;
import app.support.LazyProvider;
import braintree.CardTypeIcons;
import config.AppConfiguration;
import io.dortatia.connect.mainScreen.features.ride.view.RideLayout;
import io.dortatia.connect.mainScreen.features.ride.view.RideView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mainscreen.MainScreenView;
import timepicker.Clock;
import timepicker.TimeChecksModule;
import timepicker.TimeLabelFormatter;
import javax.inject.Provider;

/**
 * Holds no state; builder() is the only entry point.
 */
public final class RideComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two inputs. A null argument fails at once in its setter, while a setter that
     * was never called is caught only when build runs.
     */
    public static final class Builder {
        private RideModule rideModule;
        private MainScreenComponent appComponent;

        /**
         * Both the module and the app component go through Preconditions.a with their class before any
         * provider is created. Each call returns a new RideComponentImpl.
         */
        public RideViewBinder build() {
            // checkBuilderRequirement throws IllegalStateException naming RideModule if
            // setRideModule was never called; the next line does the same for the app component.
            Preconditions.checkBuilderRequirement(rideModule, RideModule.class);
            Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
            // Each build wires its own providers, so DoubleCheck-cached objects such as the
            // MapInputView are shared only within one RideComponentImpl and never across two
            // builds.
            return new RideComponentImpl(rideModule, appComponent);
        }

        public Builder setAppComponent(MainScreenComponent appComponent) {
            // checkNotNull throws NullPointerException on null, so this field can be null only
            // when the setter was skipped.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setRideModule(RideModule module) {
            // Calling this again replaces the earlier module; build uses the last one set.
            rideModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}
    }

    /**
     * Holds one provider per dependency of the ride presenter. initialize assigns the fields and
     * nothing reassigns them later; bind is the only entry point from outside.
     */
    private static final class RideComponentImpl implements RideViewBinder {
        private Provider<RideView> rideViewProvider;
        private Provider<MainScreenView> mainScreenViewProvider;
        private Provider<AnalyticsEvents> analyticsEventsProvider;
        private Provider<RideBookingInteractor> rideBookingInteractorProvider;
        private Provider<JourneyInteractor> journeyInteractorProvider;
        private Provider<MicrophonePermissionHelper> microphonePermissionHelperProvider;
        private Provider<RideRepository> rideRepositoryProvider;
        private Provider<Resources> resourcesProvider;
        private Provider<CardTypeIcons> cardTypeIconsProvider;
        private Provider<Clock> clockProvider;
        private Provider<TimeLabelFormatter> timeLabelFormatterProvider;
        private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
        private Provider<RideModelMapper> rideModelMapperProvider;
        private Provider<ErrorMapper> errorMapperProvider;
        private Provider<Application> applicationProvider;
        private Provider<IntentFactory> intentFactoryProvider;
        private Provider<ConnectService> connectServiceProvider;
        private Provider<AppConfiguration> appConfigurationProvider;
        private Provider<CallManager> callManagerProvider;
        private Provider<DialogPresenter> dialogPresenterProvider;
        private Provider<RidePresenter> ridePresenterProvider;
        private Provider<MapInputView> mapInputViewProvider;
        private final RideComponentImpl rideComponentImpl = this;

        /**
         * Assignment order matters. Each factory keeps the provider references it is given when it
         * is created, so every provider must be assigned before it is passed on. If
         * resourcesProvider were assigned after RideServiceFactory.create, that factory would keep
         * a null and fail on its first get().
         */
        private void initialize(RideModule rideModule, MainScreenComponent appComponent) {
            // RideView, RideModelMapper and MapInputView come from the module through DoubleCheck.b. Every
            // other dependency is read from appComponent by the nested providers below.
            rideViewProvider = DoubleCheck.provider(RideViewFactory.create(rideModule));
            // Forwarding providers keep no result of their own. Each get() calls the component
            // getter again, so whatever caching that getter does is the only caching that applies.
            mainScreenViewProvider = new MainScreenViewProvider(appComponent);
            analyticsEventsProvider = new AnalyticsEventsProvider(appComponent);
            rideBookingInteractorProvider = new RideBookingInteractorProvider(appComponent);
            journeyInteractorProvider = new JourneyInteractorProvider(appComponent);
            microphonePermissionHelperProvider = new MicrophonePermissionHelperProvider(appComponent);
            rideRepositoryProvider = new RideRepositoryProvider(appComponent);
            resourcesProvider = new ResourcesProvider(appComponent);
            cardTypeIconsProvider = new CardTypeIconsProvider(appComponent);
            clockProvider = new ClockProvider(appComponent);
            timeLabelFormatterProvider = new TimeLabelFormatterProvider(appComponent);
            backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
            // DoubleCheck.provider keeps the first RideModelMapper it builds, so the six argument
            // providers are asked for values only on the first get(). TimeChecks is the one input
            // that comes from TimeChecksModule.create() rather than from appComponent or the
            // module.
            rideModelMapperProvider = DoubleCheck.provider(RideServiceFactory.create(rideModule, resourcesProvider,
                    cardTypeIconsProvider, clockProvider, timeLabelFormatterProvider, TimeChecksModule.create(),
                    backendConfigurationInteractorProvider));
            errorMapperProvider = new ErrorMapperProvider(appComponent);
            // The ApplicationProvider is stored in applicationProvider and, in the same statement,
            // passed to LazyProvider.create. IntentFactory values come from what that call
            // returns.
            intentFactoryProvider = LazyProvider.create(applicationProvider = new ApplicationProvider(appComponent));
            connectServiceProvider = new ConnectServiceProvider(appComponent);
            appConfigurationProvider = new AppConfigurationProvider(appComponent);
            callManagerProvider = new CallManagerProvider(appComponent);
            dialogPresenterProvider = new DialogPresenterProvider(appComponent);
            // The RidePresenter provider is assigned inside this call and is not wrapped in
            // DoubleCheck; only the MapInputView built from it is cached. For example, two bind
            // calls on one component request a RidePresenter only once, during the first
            // MapInputView build.
            mapInputViewProvider = DoubleCheck.provider(RideRouterFactory.create(rideModule,
                    ridePresenterProvider = RidePresenterFactory.create(rideViewProvider, mainScreenViewProvider,
                            rideRepositoryProvider, rideBookingInteractorProvider, journeyInteractorProvider,
                            callManagerProvider, connectServiceProvider, rideModelMapperProvider,
                            resourcesProvider, analyticsEventsProvider, intentFactoryProvider, errorMapperProvider,
                            appConfigurationProvider, microphonePermissionHelperProvider, dialogPresenterProvider)));
        }

        /**
         * Sets the layout's MapInputView through RideLayoutInjector and returns the same layout.
         * The first call of this get() is what builds the MapInputView and requests its
         * RidePresenter.
         */
        private RideLayout injectRideLayout(RideLayout layout) {
            RideLayoutInjector.injectMapInputView(layout, mapInputViewProvider.get());
            return layout;
        }

        /**
         * Implements RideViewBinder. The returned layout is dropped because injection changes it
         * in place. Every call assigns the same cached MapInputView, so several layouts bound
         * through one component share one instance.
         */
        @Override
        public void bind(RideLayout layout) {
            injectRideLayout(layout);
        }

        /**
         * Reached only through Builder.build, which has already checked that both arguments were
         * set.
         */
        private RideComponentImpl(RideModule rideModule, MainScreenComponent appComponent) {
            initialize(rideModule, appComponent);
        }

        /**
         * Forwards to appComponent.mainScreenView() on every get() and passes the result through
         * Preconditions.d; nothing is stored here. The providers below follow the same pattern, each for its
         * own appComponent method.
         */
        private static final class MainScreenViewProvider implements Provider<MainScreenView> {
            private final MainScreenComponent appComponent;

            MainScreenViewProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MainScreenView get() {
                // The MainScreenView comes from getMainScreenRouter(). checkNotNullFromComponent
                // throws NullPointerException if the component returns null, so a missing value
                // shows up at first use, not at build.
                return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenRouter());
            }
        }

        private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
            private final MainScreenComponent appComponent;

            AnalyticsEventsProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsEvents get() {
                // AnalyticsEvents is read from getRouteMapItemsSource() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getRouteMapItemsSource());
            }
        }

        private static final class RideBookingInteractorProvider implements Provider<RideBookingInteractor> {
            private final MainScreenComponent appComponent;

            RideBookingInteractorProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RideBookingInteractor get() {
                // RideBookingInteractor is read from getUserFeedbackInteractor() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getUserFeedbackInteractor());
            }
        }

        private static final class JourneyInteractorProvider implements Provider<JourneyInteractor> {
            private final MainScreenComponent appComponent;

            JourneyInteractorProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public JourneyInteractor get() {
                // JourneyInteractor is read from getMainScreenInteractor() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenInteractor());
            }
        }

        private static final class MicrophonePermissionHelperProvider implements Provider<MicrophonePermissionHelper> {
            private final MainScreenComponent appComponent;

            MicrophonePermissionHelperProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MicrophonePermissionHelper get() {
                // MicrophonePermissionHelper is read from getNavigator() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigator());
            }
        }

        private static final class RideRepositoryProvider implements Provider<RideRepository> {
            private final MainScreenComponent appComponent;

            RideRepositoryProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RideRepository get() {
                // RideRepository is read from getBookingRepository() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getBookingRepository());
            }
        }

        private static final class ResourcesProvider implements Provider<Resources> {
            private final MainScreenComponent appComponent;

            ResourcesProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                // Resources are read from getResources() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getResources());
            }
        }

        private static final class CardTypeIconsProvider implements Provider<CardTypeIcons> {
            private final MainScreenComponent appComponent;

            CardTypeIconsProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CardTypeIcons get() {
                // CardTypeIcons is read from getDiscountsRepository() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getDiscountsRepository());
            }
        }

        private static final class ClockProvider implements Provider<Clock> {
            private final MainScreenComponent appComponent;

            ClockProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Clock get() {
                // Clock is read from getRideRepository() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getRideRepository());
            }
        }

        private static final class TimeLabelFormatterProvider implements Provider<TimeLabelFormatter> {
            private final MainScreenComponent appComponent;

            TimeLabelFormatterProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TimeLabelFormatter get() {
                // TimeLabelFormatter is read from getMapMarkersHelper() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getMapMarkersHelper());
            }
        }

        private static final class BackendConfigurationInteractorProvider
                implements Provider<BackendConfigurationInteractor> {
            private final MainScreenComponent appComponent;

            BackendConfigurationInteractorProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public BackendConfigurationInteractor get() {
                // BackendConfigurationInteractor is read from getPlacesSource() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getPlacesSource());
            }
        }

        private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
            private final MainScreenComponent appComponent;

            ErrorMapperProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ErrorMapper get() {
                // ErrorMapper is read from getVehicleSource() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getVehicleSource());
            }
        }

        private static final class ApplicationProvider implements Provider<Application> {
            private final MainScreenComponent appComponent;

            ApplicationProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                // Application is read from getApplication(); this is the provider passed to
                // LazyProvider.create above.
                return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
            }
        }

        private static final class ConnectServiceProvider implements Provider<ConnectService> {
            private final MainScreenComponent appComponent;

            ConnectServiceProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ConnectService get() {
                // ConnectService is read from getPermissionsHelper() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getPermissionsHelper());
            }
        }

        private static final class AppConfigurationProvider implements Provider<AppConfiguration> {
            private final MainScreenComponent appComponent;

            AppConfigurationProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppConfiguration get() {
                // AppConfiguration is read from getMarkerTheme() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getMarkerTheme());
            }
        }

        private static final class CallManagerProvider implements Provider<CallManager> {
            private final MainScreenComponent appComponent;

            CallManagerProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CallManager get() {
                // CallManager is read from getDialogHelper() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getDialogHelper());
            }
        }

        private static final class DialogPresenterProvider implements Provider<DialogPresenter> {
            private final MainScreenComponent appComponent;

            DialogPresenterProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DialogPresenter get() {
                // DialogPresenter is read from getDataMapper() on every call.
                return Preconditions.checkNotNullFromComponent(appComponent.getDataMapper());
            }
        }
    }
}
