/*
 * Assembles the objects a DeepLinkActivity needs. A builder collects a DeepLinkModule, an
 * AuthModule and an AppComponent, and build() turns them into DeepLinkComponentImpl, which wires a
 * chain of javax.inject providers once, in its constructor. Some providers ask the AppComponent
 * again on every get(); others are wrapped in DoubleCheck, so their value is created on first use
 * and reused for the life of the component. inject() pulls the top of the chain, the
 * DeepLinkContract, which pulls the presenter and its dependencies beneath it, and hands the
 * contract to DeepLinkActivityInjector.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import config.AppConfiguration;
import javax.inject.Provider;

public final class DaggerDeepLinkComponent {

    /**
     * Returns a new builder on each call, so separate builds share no memoized values and each
     * component creates its own ErrorListener, dialog presenter and contract.
     */
    public static DeepLinkComponentBuilder builder() {
        return new DeepLinkComponentBuilder();
    }

    /**
     * Holds the three inputs until build(). Each setter throws NullPointerException at once on
     * null, and calling a setter twice keeps only the later value.
     */
    public static final class DeepLinkComponentBuilder {
        private AppComponent appModule;

        private DeepLinkModule deepLinkModule;

        private AuthModule dataModule;

        private DeepLinkComponentBuilder() {
        }

        public DeepLinkComponentBuilder appModule(AppComponent appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public DeepLinkComponentBuilder deepLinkModule(DeepLinkModule deepLinkModule) {
            this.deepLinkModule = Preconditions.checkNotNull(deepLinkModule);
            return this;
        }

        public DeepLinkComponentBuilder dataModule(AuthModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming the module class if any input was never set. The
         * checks run deepLinkModule, then dataModule, then appModule, so only the first missing
         * input is reported.
         */
        public DeepLinkComponent build() {
            Preconditions.checkBuilderRequirement(deepLinkModule, DeepLinkModule.class);
            Preconditions.checkBuilderRequirement(dataModule, AuthModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
            return new DeepLinkComponentImpl(deepLinkModule, dataModule, appModule);
        }
    }

    private static final class DeepLinkComponentImpl implements DeepLinkComponent {
        private Provider<ErrorListener> errorListenerProvider;

        private Provider<UserAccountInteractor> userAccountInteractorProvider;

        private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

        private Provider<Resources> resourcesProvider;

        private Provider<ErrorMapper> errorMapperProvider;

        private Provider<Application> applicationProvider;

        private Provider<IntentFactory> intentFactoryProvider;

        private Provider<AppConfiguration> appConfigurationProvider;

        private Provider<DialogPresenter> dialogPresenterProvider;

        private Provider<DeepLinkPresenter> deepLinkPresenterProvider;

        private Provider<DeepLinkContract> deepLinkContractProvider;

        private final DeepLinkComponentImpl deepLinkComponentImpl = this;

        private DeepLinkComponentImpl(DeepLinkModule deepLinkModule, AuthModule dataModule,
                AppComponent appModule) {
            initialize(deepLinkModule, dataModule, appModule);
        }

        /**
         * Order matters here: each factory keeps the provider objects it receives at this moment,
         * so a field must be assigned before any line that passes it on, or the factory would hold
         * null. For example, applicationProvider is set before LazyProvider.create receives it.
         */
        private void initialize(final DeepLinkModule deepLinkModule, final AuthModule dataModule,
                final AppComponent appModule) {
            // DoubleCheck runs the module's provideErrorListener() at most once, so the presenter
            // gets the same ErrorListener on every request.
            this.errorListenerProvider = DoubleCheck.provider(DeepLinkViewFactory.create(deepLinkModule));
            // These AppComponent wrappers are not memoized: every get() asks appModule again, so
            // whether consumers share one object depends on what AppComponent returns.
            this.userAccountInteractorProvider = new UserAccountInteractorProvider(appModule);
            this.backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appModule);
            this.resourcesProvider = new ResourcesProvider(appModule);
            this.errorMapperProvider = new ErrorMapperProvider(appModule);
            this.applicationProvider = new ApplicationProvider(appModule);
            this.intentFactoryProvider = LazyProvider.create(applicationProvider);
            this.appConfigurationProvider = new AppConfigurationProvider(appModule);
            // Memoized, so PipelineFactory's product and the six inputs it draws on are resolved
            // on the first get() only.
            this.dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(dataModule, intentFactoryProvider, backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider, appConfigurationProvider));
            // Unlike its neighbours, this provider is not passed through DoubleCheck.b. It reads
            // errorListenerProvider and dialogPresenterProvider, so it must come after both.
            this.deepLinkPresenterProvider = DeepLinkPresenterFactory.create(errorListenerProvider, userAccountInteractorProvider, backendConfigurationInteractorProvider, resourcesProvider, errorMapperProvider, dialogPresenterProvider);
            // Within this class only NavigatorFactory reads deepLinkPresenterProvider, and its
            // product is memoized. Repeated inject() calls therefore reuse one contract and do not
            // request a fresh presenter.
            this.deepLinkContractProvider = DoubleCheck.provider(NavigatorFactory.create(deepLinkModule, deepLinkPresenterProvider));
        }

        /**
         * Every call on the same component gives the activity the same DeepLinkContract; the first
         * call is the one that builds it and everything beneath it.
         */
        @Override
        public void inject(DeepLinkActivity activity) {
            injectDeepLinkActivity(activity);
        }

        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
            DeepLinkActivityInjector.injectDeepLinkPresenter(instance, deepLinkContractProvider.get());
            return instance;
        }

        /**
         * Adapts an AppComponent accessor to a Provider. checkNotNullFromComponent throws
         * NullPointerException if the accessor returns null, so a missing dependency fails here
         * rather than inside the presenter.
         */
        private static final class UserAccountInteractorProvider implements Provider<UserAccountInteractor> {
            private final AppComponent appModule;

            UserAccountInteractorProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public UserAccountInteractor get() {
                return Preconditions.checkNotNullFromComponent(appModule.provideUserAccountRepository());
            }
        }

        /**
         * Serves BackendConfigurationInteractor from appModule.provideErrorReporter(), so that
         * accessor must return this type.
         */
        private static final class BackendConfigurationInteractorProvider implements Provider<BackendConfigurationInteractor> {
            private final AppComponent appModule;

            BackendConfigurationInteractorProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public BackendConfigurationInteractor get() {
                return Preconditions.checkNotNullFromComponent(appModule.provideErrorReporter());
            }
        }

        /**
         * Read by both PipelineFactory and DeepLinkPresenterFactory.
         */
        private static final class ResourcesProvider implements Provider<Resources> {
            private final AppComponent appModule;

            ResourcesProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(appModule.provideResources());
            }
        }

        private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
            private final AppComponent appModule;

            ErrorMapperProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public ErrorMapper get() {
                return Preconditions.checkNotNullFromComponent(appModule.provideEventTracker());
            }
        }

        /**
         * Within this component, the Application it returns is read only by LazyProvider when
         * building the IntentFactory provider.
         */
        private static final class ApplicationProvider implements Provider<Application> {
            private final AppComponent appModule;

            ApplicationProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(appModule.provideApplication());
            }
        }

        /**
         * Serves AppConfiguration from appModule.provideEnvironment(); PipelineFactory is its only
         * consumer here.
         */
        private static final class AppConfigurationProvider implements Provider<AppConfiguration> {
            private final AppComponent appModule;

            AppConfigurationProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public AppConfiguration get() {
                return Preconditions.checkNotNullFromComponent(appModule.provideEnvironment());
            }
        }
    }
}
