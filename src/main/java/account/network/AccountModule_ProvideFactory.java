/*
 * Supplies UserAccountInteractorImpl to the dependency graph. The graph makes one factory through
 * create() with six providers, and every get() pulls one value from each provider and hands them
 * to provideInstance, which calls the constructor. This class caches nothing, so whether callers
 * share an interactor or its inputs depends on how the graph wraps this factory and the providers
 * it passes in.
 */
package account.network;

import api.ApiRepository;
import app.booking.RideRepository;
import app.detail.di.BackendConfigurationInteractor;
import app.header.di.PaymentRepository;
import app.notify.PushTokenRegistrar;
import dagger.internal.Factory;
import javax.inject.Provider;
import login.UserSession;

/**
 * Builds a new UserAccountInteractorImpl on every get(). Arguments go to its constructor in this order.
 */
public final class AccountModule_ProvideFactory implements Factory<UserAccountInteractorImpl> {
    /**
     * Providers are stored instead of values, so no dependency is resolved when the factory is
     * made, and each one is looked up again on every get().
     */
    private final Provider<ApiRepository> passengerApiProvider;

    private final Provider<UserSession> userAccountPersisterHelperProvider;

    private final Provider<PaymentRepository> paymentsInteractorProvider;

    private final Provider<RideRepository> bookingInteractorProvider;

    private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

    private final Provider<PushTokenRegistrar> firebaseInstanceIdHelperProvider;

    public AccountModule_ProvideFactory(Provider<ApiRepository> passengerApiProvider, Provider<UserSession> userAccountPersisterHelperProvider, Provider<PaymentRepository> paymentsInteractorProvider, Provider<RideRepository> bookingInteractorProvider, Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider, Provider<PushTokenRegistrar> firebaseInstanceIdHelperProvider) {
        this.passengerApiProvider = passengerApiProvider;
        this.userAccountPersisterHelperProvider = userAccountPersisterHelperProvider;
        this.paymentsInteractorProvider = paymentsInteractorProvider;
        this.bookingInteractorProvider = bookingInteractorProvider;
        this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
        this.firebaseInstanceIdHelperProvider = firebaseInstanceIdHelperProvider;
    }

    /**
     * Every parameter has a different type, so passing the providers in the wrong order fails to
     * compile instead of wiring the wrong dependency.
     */
    public static AccountModule_ProvideFactory create(Provider<ApiRepository> passengerApiProvider, Provider<UserSession> userAccountPersisterHelperProvider, Provider<PaymentRepository> paymentsInteractorProvider, Provider<RideRepository> bookingInteractorProvider, Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider, Provider<PushTokenRegistrar> firebaseInstanceIdHelperProvider) {
        return new AccountModule_ProvideFactory(passengerApiProvider, userAccountPersisterHelperProvider, paymentsInteractorProvider, bookingInteractorProvider, backendConfigurationInteractorProvider, firebaseInstanceIdHelperProvider);
    }

    /**
     * Code that already holds the six values can build an interactor here without providers. get()
     * also goes through this method, so both paths construct it the same way.
     */
    public static UserAccountInteractorImpl provideInstance(ApiRepository passengerApi, UserSession userAccountPersisterHelper, PaymentRepository paymentsInteractor, RideRepository bookingInteractor, BackendConfigurationInteractor backendConfigurationInteractor, PushTokenRegistrar firebaseInstanceIdHelper) {
        return new UserAccountInteractorImpl(passengerApi, userAccountPersisterHelper, paymentsInteractor, bookingInteractor, backendConfigurationInteractor, firebaseInstanceIdHelper);
    }

    @Override
    public UserAccountInteractorImpl get() {
        // Java evaluates these calls left to right, so a provider that throws stops the later ones
        // from being asked. This method does no null check of its own, so a null from a provider
        // reaches the constructor as is.
        return provideInstance(passengerApiProvider.get(), userAccountPersisterHelperProvider.get(), paymentsInteractorProvider.get(), bookingInteractorProvider.get(), backendConfigurationInteractorProvider.get(), firebaseInstanceIdHelperProvider.get());
    }
}
