package app.di.component;

import account.network.UserAccountInteractor;
import android.app.Application;
import android.content.res.Resources;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.support.IntentFactory;
import app.support.LazyProvider;
import auth.AuthModule;
import auth.PipelineFactory;
import deeplink.DeepLinkContract;
import deeplink.DeepLinkPresenter;
import deeplink.DeepLinkPresenterFactory;
import errors2.DeepLinkActivityInjector;
import errors2.ErrorListener;
import io.dortatia.connect.userAccount.deepLink.view.DeepLinkActivity;
import kd.d_2;
import kd.h_2;
import settings.AppConfiguration;
import vo.a_2;

/**
 * Entry point for building a DeepLinkComponent. The builder must be given an AppComponent, a
 * DeepLinkModule and an AuthModule.
 */
public final class DaggerDeepLinkComponent {

    public static DeepLinkComponentBuilder builder() {
        return new DeepLinkComponentBuilder();
    }

    public static final class DeepLinkComponentBuilder {
        /**
         * The field names follow the setters, not the types: appModule holds an AppComponent and
         * dataModule an AuthModule. None has a default, so each stays null until its setter runs.
         */
        private AppComponent appModule;

        private DeepLinkModule deepLinkModule;

        private AuthModule dataModule;

        private DeepLinkComponentBuilder() {
        }

        public DeepLinkComponentBuilder appModule(AppComponent appModule) {
            this.appModule = h_2.b(appModule);
            return this;
        }

        public DeepLinkComponentBuilder deepLinkModule(DeepLinkModule deepLinkModule) {
            this.deepLinkModule = h_2.b(deepLinkModule);
            return this;
        }

        public DeepLinkComponentBuilder dataModule(AuthModule dataModule) {
            this.dataModule = h_2.b(dataModule);
            return this;
        }

        /**
         * All three modules are needed, because initialize hands each one to providers that call
         * into it later.
         */
        public DeepLinkComponent build() {
            h_2.a(deepLinkModule, DeepLinkModule.class);
            h_2.a(dataModule, AuthModule.class);
            h_2.a(appModule, AppComponent.class);
            return new DeepLinkComponentImpl(deepLinkModule, dataModule, appModule);
        }
    }

    /**
     * Created only by the builder. Every provider field is assigned once, in initialize, from
     * inside the constructor.
     */
    private static final class DeepLinkComponentImpl implements DeepLinkComponent {
        private a_2<ErrorListener> errorListenerProvider;

        private a_2<UserAccountInteractor> userAccountInteractorProvider;

        private a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

        private a_2<Resources> resourcesProvider;

        private a_2<ErrorMapper> errorMapperProvider;

        private a_2<Application> applicationProvider;

        private a_2<IntentFactory> intentFactoryProvider;

        private a_2<AppConfiguration> appConfigurationProvider;

        private a_2<DialogPresenter> dialogPresenterProvider;

        private a_2<DeepLinkPresenter> deepLinkPresenterProvider;

        private a_2<DeepLinkContract> deepLinkContractProvider;

        private final DeepLinkComponentImpl deepLinkComponentImpl = this;

        private DeepLinkComponentImpl(DeepLinkModule deepLinkModule, AuthModule dataModule,
                AppComponent appModule) {
            initialize(deepLinkModule, dataModule, appModule);
        }

        /**
         * Order matters here: each create call or constructor captures the current field values. A
         * provider must therefore be assigned before any line that passes it on, or the later
         * factory receives null.
         */
        private void initialize(final DeepLinkModule deepLinkModule, final AuthModule dataModule,
                final AppComponent appModule) {
            this.errorListenerProvider = d_2.b(DeepLinkViewFactory.create(deepLinkModule));
            this.userAccountInteractorProvider = new UserAccountInteractorProvider(appModule);
            this.backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appModule);
            this.resourcesProvider = new ResourcesProvider(appModule);
            this.errorMapperProvider = new ErrorMapperProvider(appModule);
            this.applicationProvider = new ApplicationProvider(appModule);
            // Needs applicationProvider, which is assigned on the line above.
            this.intentFactoryProvider = LazyProvider.create(applicationProvider);
            this.appConfigurationProvider = new AppConfigurationProvider(appModule);
            // Takes intentFactoryProvider and three of the AppComponent adapters, so it must
            // follow them.
            this.dialogPresenterProvider = d_2.b(PipelineFactory.create(dataModule, intentFactoryProvider, backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider, appConfigurationProvider));
            // Unlike its neighbours, this provider is not passed through d_2.b. It reads
            // errorListenerProvider and dialogPresenterProvider, so it must come after both.
            this.deepLinkPresenterProvider = DeepLinkPresenterFactory.create(errorListenerProvider, userAccountInteractorProvider, backendConfigurationInteractorProvider, resourcesProvider, errorMapperProvider, dialogPresenterProvider);
            // Assigned last because it consumes deepLinkPresenterProvider. inject reads only this
            // field.
            this.deepLinkContractProvider = d_2.b(NavigatorFactory.create(deepLinkModule, deepLinkPresenterProvider));
        }

        @Override
        public void inject(DeepLinkActivity activity) {
            injectDeepLinkActivity(activity);
        }

        /**
         * Does one contract lookup per call and returns the same activity it was given.
         */
        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
            DeepLinkActivityInjector.injectDeepLinkPresenter(instance, deepLinkContractProvider.get());
            return instance;
        }

        /**
         * These adapters call AppComponent on every get() and keep nothing. Their target types do
         * not always match the names of the methods they call.
         */
        private static final class UserAccountInteractorProvider implements a_2<UserAccountInteractor> {
            private final AppComponent appModule;

            UserAccountInteractorProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public UserAccountInteractor get() {
                // The UserAccountInteractor is served by provideUserAccountRepository.
                return h_2.d(appModule.provideUserAccountRepository());
            }
        }

        private static final class BackendConfigurationInteractorProvider implements a_2<BackendConfigurationInteractor> {
            private final AppComponent appModule;

            BackendConfigurationInteractorProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public BackendConfigurationInteractor get() {
                // The BackendConfigurationInteractor is served by provideErrorReporter.
                return h_2.d(appModule.provideErrorReporter());
            }
        }

        private static final class ResourcesProvider implements a_2<Resources> {
            private final AppComponent appModule;

            ResourcesProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public Resources get() {
                return h_2.d(appModule.provideResources());
            }
        }

        private static final class ErrorMapperProvider implements a_2<ErrorMapper> {
            private final AppComponent appModule;

            ErrorMapperProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public ErrorMapper get() {
                // The ErrorMapper is served by provideEventTracker.
                return h_2.d(appModule.provideEventTracker());
            }
        }

        private static final class ApplicationProvider implements a_2<Application> {
            private final AppComponent appModule;

            ApplicationProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public Application get() {
                return h_2.d(appModule.provideApplication());
            }
        }

        private static final class AppConfigurationProvider implements a_2<AppConfiguration> {
            private final AppComponent appModule;

            AppConfigurationProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public AppConfiguration get() {
                // The AppConfiguration is served by provideEnvironment.
                return h_2.d(appModule.provideEnvironment());
            }
        }
    }
}
