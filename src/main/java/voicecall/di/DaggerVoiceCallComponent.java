/*
 * Builds the object graph that injects an IncomingCallNotificationService. A Builder collects an
 * IncomingCallServiceModule and an AppComponent, and build() creates one VoiceCallComponentImpl
 * whose initialize step wires the providers. Module-backed providers supply AppConfig and
 * CallPresenter, while thin adapters forward each other dependency request to the AppComponent.
 * Injecting a service sets its clock and notification manager straight from the AppComponent, and
 * its presenter from the memoized CallPresenter provider, which builds an IncomingCallController
 * from nine providers. Each built component memoizes its own AppConfig and CallPresenter.
 */
package voicecall.di;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.PowerManager;
import android.view.accessibility.AccessibilityManager;

import app.analytics.AnalyticsEvents;
import app.call2.CallManager;
import callnotification.AppConfig;
import callnotification.IncomingCallNotificationService_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.monitor.AppMonitorFactory;
import app.monitor.CallPresenter;
import app.monitor.IncomingCallController;
import io.dortatia.connect.utils.ApplicationLifecycleWrapper;
import io.dortatia.connect.voiceCall.notification.view.IncomingCallNotificationService;
import javax.inject.Provider;
import timepicker.Clock;

public final class DaggerVoiceCallComponent {

    /**
     * Holds the wired providers for one build; its provider fields are set once in initialize and
     * afterwards only read.
     */
    private static final class VoiceCallComponentImpl implements VoiceCallComponent {

        /**
         * Wrapped in DoubleCheck, so the module's provideAppConfig runs at most once per component
         * and every later get returns that same AppConfig.
         */
        private Provider<AppConfig> presenterFactoryProvider;
        /**
         * Supplies the CallManager that the AppComponent's provideAlertManager returns, asking
         * again on each get.
         */
        private Provider<CallManager> notificationPresenterProvider;
        private Provider<Clock> clockProvider;
        private Provider<Resources> resourcesProvider;
        private Provider<ApplicationLifecycleWrapper> lifecycleWrapperProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        /**
         * Supplies AnalyticsEvents from the AppComponent's provideAnalyticsSender.
         */
        private Provider<AnalyticsEvents> analyticsSenderProvider;
        private Provider<AccessibilityManager> accessibilityManagerProvider;
        private Provider<PowerManager> powerManagerProvider;
        private Provider<IncomingCallController> incomingCallControllerProvider;
        /**
         * Memoized CallPresenter source; its first get is the only request this component makes to
         * incomingCallControllerProvider.
         */
        private Provider<CallPresenter> notificationServiceProvider;
        private final VoiceCallComponentImpl componentImpl = this;
        /**
         * Read by injectService, which takes the clock and notification manager from the
         * AppComponent directly rather than through the provider fields.
         */
        private final AppComponent appComponent;

        private void initialize(
                IncomingCallServiceModule voiceCallModule, AppComponent appComponentParam) {
            // Order matters: each create call captures the current field values. Every provider
            // must therefore be assigned before AppMonitorFactory.create and
            // NotificationServiceFactory.create read them, or those factories would hold null.
            this.presenterFactoryProvider = DoubleCheck.provider(PresenterFactory.create(voiceCallModule));
            this.notificationPresenterProvider = new ConfigProvider(appComponentParam);
            this.clockProvider = new DomainProvider(appComponentParam);
            this.resourcesProvider = new ResourcesProvider(appComponentParam);
            this.lifecycleWrapperProvider = new LifecycleWrapperProvider(appComponentParam);
            this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
            this.analyticsSenderProvider = new DeviceInfoProvider(appComponentParam);
            this.accessibilityManagerProvider = new AccessibilityManagerProvider(appComponentParam);
            this.powerManagerProvider = new PowerManagerProvider(appComponentParam);
            // Passes providers, not values, in the parameter order AppMonitorFactory.create
            // declares. The result is not memoized here, so only the DoubleCheck on the
            // CallPresenter limits how many controllers this component requests.
            this.incomingCallControllerProvider = AppMonitorFactory.create(presenterFactoryProvider, notificationPresenterProvider, clockProvider, resourcesProvider, lifecycleWrapperProvider, sharedPreferencesProvider, analyticsSenderProvider, accessibilityManagerProvider, powerManagerProvider);
            // Memoizing here means every service injected by this component receives the same
            // CallPresenter instance.
            this.notificationServiceProvider = DoubleCheck.provider(NotificationServiceFactory.create(voiceCallModule, incomingCallControllerProvider));
        }

        /**
         * Injects fields in a fixed order: clock, notification manager, presenter. A null from
         * either AppComponent method throws NullPointerException before the later fields are set,
         * leaving the service partly injected.
         */
        private IncomingCallNotificationService injectService(IncomingCallNotificationService incomingCallNotificationServiceParam) {
            IncomingCallNotificationService_MembersInjector.injectClock(incomingCallNotificationServiceParam, Preconditions.checkNotNullFromComponent(appComponent.provideClock()));
            IncomingCallNotificationService_MembersInjector.injectNotificationManager(incomingCallNotificationServiceParam, Preconditions.checkNotNullFromComponent(appComponent.provideNotificationManager()));
            // The first injection through this component creates the CallPresenter, and later
            // injections reuse it.
            IncomingCallNotificationService_MembersInjector.injectIncomingCallNotificationPresenter(incomingCallNotificationServiceParam, notificationServiceProvider.get());
            return incomingCallNotificationServiceParam;
        }

        @Override
        public void injectIncomingCallNotificationService(IncomingCallNotificationService incomingCallNotificationService) {
            injectService(incomingCallNotificationService);
        }

        /**
         * Reached only from Builder.build, which has already rejected a missing module or
         * AppComponent.
         */
        private VoiceCallComponentImpl(IncomingCallServiceModule voiceCallModule, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            initialize(voiceCallModule, appComponentParam);
        }

        /**
         * Each nested provider below keeps the AppComponent and calls one of its methods on every
         * get, adding no caching. checkNotNullFromComponent turns a null result into a
         * NullPointerException.
         */
        private static final class ConfigProvider implements Provider<CallManager> {
            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CallManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideAlertManager());
            }
        }

        private static final class DomainProvider implements Provider<Clock> {
            private final AppComponent appComponent;

            DomainProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Clock get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideClock());
            }
        }

        private static final class ResourcesProvider implements Provider<Resources> {
            private final AppComponent appComponent;

            ResourcesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideResources());
            }
        }

        private static final class LifecycleWrapperProvider implements Provider<ApplicationLifecycleWrapper> {
            private final AppComponent appComponent;

            LifecycleWrapperProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApplicationLifecycleWrapper get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideApplicationLifecycleWrapper());
            }
        }

        private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AppComponent appComponent;

            SharedPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideSharedPreferences());
            }
        }

        private static final class DeviceInfoProvider implements Provider<AnalyticsEvents> {
            private final AppComponent appComponent;

            DeviceInfoProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsEvents get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideAnalyticsSender());
            }
        }

        private static final class AccessibilityManagerProvider implements Provider<AccessibilityManager> {
            private final AppComponent appComponent;

            AccessibilityManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccessibilityManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAccessibilityManager());
            }
        }

        private static final class PowerManagerProvider implements Provider<PowerManager> {
            private final AppComponent appComponent;

            PowerManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PowerManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.providePowerManager());
            }
        }
    }

    /**
     * Call appComponent and voiceCallModule, in either order, then build.
     */
    public static DaggerVoiceCallComponent.Builder builder() {
        return new DaggerVoiceCallComponent.Builder();
    }

    /**
     * Each setter returns this for chaining and rejects null at once with NullPointerException;
     * build then checks that both values were set.
     */
    public static final class Builder {

        private IncomingCallServiceModule voiceCallModule;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public VoiceCallComponent build() {
            // A missing module or AppComponent fails here with IllegalStateException naming the
            // absent class, not later during injection.
            Preconditions.checkBuilderRequirement(voiceCallModule, IncomingCallServiceModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Every build call yields a separate component with its own memoized AppConfig and
            // CallPresenter.
            return new VoiceCallComponentImpl(voiceCallModule, appComponent);
        }

        public DaggerVoiceCallComponent.Builder voiceCallModule(IncomingCallServiceModule voiceCallModule) {
            this.voiceCallModule = Preconditions.checkNotNull(voiceCallModule);
            return this;
        }

        private Builder() {
        }
    }
}
