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
import de.AppConfiguration;
import io.dortatia.connect.mainScreen.features.ride.view.RideLayout;
import io.dortatia.connect.mainScreen.features.ride.view.RideView;
import kd.d_2;
import kd.h_2;
import mainscreen.MainScreenView;
import timepicker.Clock;
import timepicker.TimeChecksModule;
import timepicker.TimeLabelFormatter;
import vo.a_2;

/**
 * Wires the ride screen's objects from a RideModule and a MainScreenComponent and exposes them
 * only through RideViewBinder.
 */
public final class RideComponent {
    /**
     * Each call returns a fresh Builder; the Builder constructor is private, so this is the only
     * way to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RideModule rideModule;
        private MainScreenComponent appComponent;

        /**
         * Both the module and the app component go through h_2.a with their class before any
         * provider is created. Each call returns a new RideComponentImpl.
         */
        public RideViewBinder build() {
            h_2.a(rideModule, RideModule.class);
            h_2.a(appComponent, MainScreenComponent.class);
            return new RideComponentImpl(rideModule, appComponent);
        }

        /**
         * Returns this so setters can be chained; calling it again replaces the earlier component.
         */
        public Builder setAppComponent(MainScreenComponent appComponent) {
            this.appComponent = h_2.b(appComponent);
            return this;
        }

        /**
         * Chainable like setAppComponent; a second call overwrites the module set before.
         */
        public Builder setRideModule(RideModule module) {
            rideModule = h_2.b(module);
            return this;
        }

        private Builder() {}
    }

    private static final class RideComponentImpl implements RideViewBinder {
        private a_2<RideView> rideViewProvider;
        private a_2<MainScreenView> mainScreenViewProvider;
        private a_2<AnalyticsEvents> analyticsEventsProvider;
        private a_2<RideBookingInteractor> rideBookingInteractorProvider;
        private a_2<JourneyInteractor> journeyInteractorProvider;
        private a_2<MicrophonePermissionHelper> microphonePermissionHelperProvider;
        private a_2<RideRepository> rideRepositoryProvider;
        private a_2<Resources> resourcesProvider;
        private a_2<CardTypeIcons> cardTypeIconsProvider;
        private a_2<Clock> clockProvider;
        private a_2<TimeLabelFormatter> timeLabelFormatterProvider;
        private a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
        private a_2<RideModelMapper> rideModelMapperProvider;
        private a_2<ErrorMapper> errorMapperProvider;
        private a_2<Application> applicationProvider;
        private a_2<IntentFactory> intentFactoryProvider;
        private a_2<ConnectService> connectServiceProvider;
        private a_2<AppConfiguration> appConfigurationProvider;
        private a_2<CallManager> callManagerProvider;
        private a_2<DialogPresenter> dialogPresenterProvider;
        private a_2<RidePresenter> ridePresenterProvider;
        private a_2<MapInputView> mapInputViewProvider;
        private final RideComponentImpl rideComponentImpl = this;

        /**
         * Order matters here. Each factory receives the current value of a provider field when it
         * is created, so every field must be assigned before the line that passes it on. Moving
         * the resourcesProvider line below RideServiceFactory.create, for example, would hand that
         * factory a null provider.
         */
        private void initialize(RideModule rideModule, MainScreenComponent appComponent) {
            // RideView, RideModelMapper and MapInputView come from the module through d_2.b. Every
            // other dependency is read from appComponent by the nested providers below.
            rideViewProvider = d_2.b(RideViewFactory.create(rideModule));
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
            rideModelMapperProvider = d_2.b(RideServiceFactory.create(rideModule, resourcesProvider,
                    cardTypeIconsProvider, clockProvider, timeLabelFormatterProvider, TimeChecksModule.create(),
                    backendConfigurationInteractorProvider));
            errorMapperProvider = new ErrorMapperProvider(appComponent);
            // applicationProvider is assigned inside the call, so the same instance is kept in the
            // field and handed to LazyProvider.create.
            intentFactoryProvider = LazyProvider.create(applicationProvider = new ApplicationProvider(appComponent));
            connectServiceProvider = new ConnectServiceProvider(appComponent);
            appConfigurationProvider = new AppConfigurationProvider(appComponent);
            callManagerProvider = new CallManagerProvider(appComponent);
            dialogPresenterProvider = new DialogPresenterProvider(appComponent);
            // The presenter factory is created inline and stored in ridePresenterProvider while
            // being passed to RideRouterFactory. The router's presenter is therefore built from
            // the providers assigned above.
            mapInputViewProvider = d_2.b(RideRouterFactory.create(rideModule,
                    ridePresenterProvider = RidePresenterFactory.create(rideViewProvider, mainScreenViewProvider,
                            analyticsEventsProvider, rideBookingInteractorProvider, journeyInteractorProvider,
                            microphonePermissionHelperProvider, rideRepositoryProvider, rideModelMapperProvider,
                            resourcesProvider, errorMapperProvider, intentFactoryProvider, connectServiceProvider,
                            appConfigurationProvider, callManagerProvider, dialogPresenterProvider)));
        }

        /**
         * Only the MapInputView is set on the layout. It is fetched from mapInputViewProvider at
         * each injection, and the same layout instance is returned.
         */
        private RideLayout injectRideLayout(RideLayout layout) {
            RideLayoutInjector.injectMapInputView(layout, mapInputViewProvider.get());
            return layout;
        }

        /**
         * The layout is changed in place, so the return value of injectRideLayout is not needed.
         */
        @Override
        public void inject(RideLayout layout) {
            injectRideLayout(layout);
        }

        /**
         * Every provider field is assigned before the constructor returns.
         */
        private RideComponentImpl(RideModule rideModule, MainScreenComponent appComponent) {
            initialize(rideModule, appComponent);
        }

        /**
         * Forwards to appComponent.mainScreenView() on every get() and passes the result through
         * h_2.d; nothing is stored here. The providers below follow the same pattern, each for its
         * own appComponent method.
         */
        private static final class MainScreenViewProvider implements a_2<MainScreenView> {
            private final MainScreenComponent appComponent;

            MainScreenViewProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MainScreenView get() {
                return h_2.d(appComponent.mainScreenView());
            }
        }

        private static final class AnalyticsEventsProvider implements a_2<AnalyticsEvents> {
            private final MainScreenComponent appComponent;

            AnalyticsEventsProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsEvents get() {
                return h_2.d(appComponent.analyticsEvents());
            }
        }

        private static final class RideBookingInteractorProvider implements a_2<RideBookingInteractor> {
            private final MainScreenComponent appComponent;

            RideBookingInteractorProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RideBookingInteractor get() {
                return h_2.d(appComponent.rideBookingInteractor());
            }
        }

        private static final class JourneyInteractorProvider implements a_2<JourneyInteractor> {
            private final MainScreenComponent appComponent;

            JourneyInteractorProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public JourneyInteractor get() {
                return h_2.d(appComponent.journeyInteractor());
            }
        }

        private static final class MicrophonePermissionHelperProvider implements a_2<MicrophonePermissionHelper> {
            private final MainScreenComponent appComponent;

            MicrophonePermissionHelperProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MicrophonePermissionHelper get() {
                return h_2.d(appComponent.microphonePermissionHelper());
            }
        }

        private static final class RideRepositoryProvider implements a_2<RideRepository> {
            private final MainScreenComponent appComponent;

            RideRepositoryProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RideRepository get() {
                return h_2.d(appComponent.rideRepository());
            }
        }

        /**
         * Shared by RideServiceFactory and RidePresenterFactory; each get() asks appComponent
         * again.
         */
        private static final class ResourcesProvider implements a_2<Resources> {
            private final MainScreenComponent appComponent;

            ResourcesProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                return h_2.d(appComponent.resources());
            }
        }

        private static final class CardTypeIconsProvider implements a_2<CardTypeIcons> {
            private final MainScreenComponent appComponent;

            CardTypeIconsProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CardTypeIcons get() {
                return h_2.d(appComponent.cardTypeIcons());
            }
        }

        private static final class ClockProvider implements a_2<Clock> {
            private final MainScreenComponent appComponent;

            ClockProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Clock get() {
                return h_2.d(appComponent.clock());
            }
        }

        private static final class TimeLabelFormatterProvider implements a_2<TimeLabelFormatter> {
            private final MainScreenComponent appComponent;

            TimeLabelFormatterProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TimeLabelFormatter get() {
                return h_2.d(appComponent.timeLabelFormatter());
            }
        }

        private static final class BackendConfigurationInteractorProvider
                implements a_2<BackendConfigurationInteractor> {
            private final MainScreenComponent appComponent;

            BackendConfigurationInteractorProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public BackendConfigurationInteractor get() {
                return h_2.d(appComponent.backendConfigurationInteractor());
            }
        }

        private static final class ErrorMapperProvider implements a_2<ErrorMapper> {
            private final MainScreenComponent appComponent;

            ErrorMapperProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ErrorMapper get() {
                return h_2.d(appComponent.errorMapper());
            }
        }

        /**
         * This instance is also kept in applicationProvider and is the input LazyProvider.create
         * receives for intentFactoryProvider.
         */
        private static final class ApplicationProvider implements a_2<Application> {
            private final MainScreenComponent appComponent;

            ApplicationProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return h_2.d(appComponent.application());
            }
        }

        private static final class ConnectServiceProvider implements a_2<ConnectService> {
            private final MainScreenComponent appComponent;

            ConnectServiceProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ConnectService get() {
                return h_2.d(appComponent.connectService());
            }
        }

        private static final class AppConfigurationProvider implements a_2<AppConfiguration> {
            private final MainScreenComponent appComponent;

            AppConfigurationProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppConfiguration get() {
                return h_2.d(appComponent.appConfiguration());
            }
        }

        private static final class CallManagerProvider implements a_2<CallManager> {
            private final MainScreenComponent appComponent;

            CallManagerProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CallManager get() {
                return h_2.d(appComponent.callManager());
            }
        }

        private static final class DialogPresenterProvider implements a_2<DialogPresenter> {
            private final MainScreenComponent appComponent;

            DialogPresenterProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DialogPresenter get() {
                return h_2.d(appComponent.dialogPresenter());
            }
        }
    }
}
