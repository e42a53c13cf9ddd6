/*
 * Builds a NetworkConnectivityObserver from the Application through
 * AppModule.provideNetworkConnectivityObserver. Each get() fetches the Application from its
 * provider and then calls the module, so nothing is reused between calls; a null result makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.di.factory;

import android.app.Application;
import app.network.NetworkConnectivityObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DispatcherFactory implements Factory<NetworkConnectivityObserver> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public DispatcherFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DispatcherFactory create(AppModule module,
            Provider<Application> applicationProvider) {
        return new DispatcherFactory(module, applicationProvider);
    }

    public static NetworkConnectivityObserver provide(AppModule instance, Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnectivityObserver(application));
    }

    @Override
    public NetworkConnectivityObserver get() {
        // The Application is fetched before the module runs, so if the application provider
        // throws, the module is never called.
        return provide(module, applicationProvider.get());
    }
}
