/*
 * Builds the splash screen's presenter for dependency injection. The constructor and its static
 * twin create() only store the fourteen providers, and nothing is resolved until get(). get() asks
 * every provider for a value and passes the values straight to the SplashPresenter constructor. No
 * instance is cached here, so each get() yields a new presenter. Whether its dependencies are
 * shared depends on how each provider is scoped.
 */
package lifecycle;

import account.network.UserAccountInteractor;
import android.app.Application;
import android.content.res.Resources;
import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.support.IntentFactory;
import com.google.android.gms.common.GoogleApiAvailability;
import config.AppConfiguration;
import config.DataDependency;
import dagger.internal.Factory;
import io.dortatia.connect.splashScreen.view.SplashScreenView;
import javax.inject.Provider;
import login.UserSession;

/**
 * Builds a new SplashPresenter from its fourteen providers on every get(). The providers come in the
 * order of the presenter's constructor.
 */
public final class StartupPresenterFactory implements Factory<SplashPresenter> {
    /**
     * The fields match the presenter's parameters one to one, so adding a dependency means a new
     * field plus matching edits in the constructor, create() and get(), all in the same position.
     */
    private final Provider<SplashScreenView> splashScreenViewProvider;

    private final Provider<UserAccountInteractor> userAccountInteractorProvider;

    private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

    /**
     * Yields the UserSession, the presenter's fourth argument; environmentProvider likewise yields
     * a DataDependency and intentHelperProvider an IntentFactory.
     */
    private final Provider<UserSession> userAccountPersisterHelperProvider;

    private final Provider<PaymentRepository> paymentsInteractorProvider;

    private final Provider<ErrorMapper> errorMapperProvider;

    private final Provider<DialogPresenter> dialogHelperProvider;

    /**
     * Resources and Application come in as providers like the rest, so the presenter gets whatever
     * instances the graph binds for these framework types.
     */
    private final Provider<Resources> resourcesProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ConnectService> connectApiProvider;

    private final Provider<DataDependency> environmentProvider;

    private final Provider<IntentFactory> intentHelperProvider;

    private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

    /**
     * Supplies the GoogleApiAvailability instance, which the presenter receives as its thirteenth
     * argument.
     */
    private final Provider<AppConfiguration> appConfigurationProvider;

    /**
     * No argument is checked for null; a null provider surfaces as a NullPointerException on the
     * first get(), not here.
     */
    public StartupPresenterFactory(Provider<SplashScreenView> splashScreenViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<UserSession> userAccountPersisterHelperProvider,
            Provider<PaymentRepository> paymentsInteractorProvider, Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogHelperProvider, Provider<Resources> resourcesProvider,
            Provider<Application> applicationProvider, Provider<ConnectService> connectApiProvider,
            Provider<DataDependency> environmentProvider, Provider<IntentFactory> intentHelperProvider,
            Provider<GoogleApiAvailability> googleApiAvailabilityProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        // Each provider is stored as given, without being called, so building the factory forces
        // no part of the graph.
        this.splashScreenViewProvider = splashScreenViewProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
        this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
        this.userAccountPersisterHelperProvider = userAccountPersisterHelperProvider;
        this.paymentsInteractorProvider = paymentsInteractorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.resourcesProvider = resourcesProvider;
        this.applicationProvider = applicationProvider;
        this.connectApiProvider = connectApiProvider;
        this.environmentProvider = environmentProvider;
        this.intentHelperProvider = intentHelperProvider;
        this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    /**
     * Same as the constructor, with no caching or checks, so two calls give two independent
     * factories.
     */
    public static StartupPresenterFactory create(Provider<SplashScreenView> splashScreenViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<UserSession> userAccountPersisterHelperProvider,
            Provider<PaymentRepository> paymentsInteractorProvider, Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogHelperProvider, Provider<Resources> resourcesProvider,
            Provider<Application> applicationProvider, Provider<ConnectService> connectApiProvider,
            Provider<DataDependency> environmentProvider, Provider<IntentFactory> intentHelperProvider,
            Provider<GoogleApiAvailability> googleApiAvailabilityProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        return new StartupPresenterFactory(splashScreenViewProvider, userAccountInteractorProvider,
                backendConfigurationInteractorProvider, userAccountPersisterHelperProvider, paymentsInteractorProvider,
                errorMapperProvider, dialogHelperProvider, resourcesProvider, applicationProvider, connectApiProvider,
                environmentProvider, intentHelperProvider, googleApiAvailabilityProvider, appConfigurationProvider);
    }

    @Override
    public SplashPresenter get() {
        // Java evaluates the arguments left to right, so the providers are queried in field order.
        // If one throws, the later ones are not called and no presenter is built. Each call
        // queries all fourteen again, even for values that do not change.
        return new SplashPresenter(splashScreenViewProvider.get(), userAccountInteractorProvider.get(),
                backendConfigurationInteractorProvider.get(), userAccountPersisterHelperProvider.get(),
                paymentsInteractorProvider.get(), errorMapperProvider.get(), dialogHelperProvider.get(),
                resourcesProvider.get(), applicationProvider.get(), connectApiProvider.get(), environmentProvider.get(),
                intentHelperProvider.get(), googleApiAvailabilityProvider.get(), appConfigurationProvider.get());
    }
}
